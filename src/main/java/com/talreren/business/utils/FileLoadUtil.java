package com.talreren.business.utils;

import android.text.TextUtils;

import com.talreren.base.encrypt.MD5Util;
import com.talreren.base.util.FilePathUtils;
import com.talreren.network.ZANetwork;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

/**
 * Builds the DownloadInfo of a url: the file goes to the type's folder (FilePathUtils file types:
 * 0 file, 1 photo, 4 apk, ...) under a name made from the url's md5 and its extension, so the same
 * url and type always give the same local file.
 */
public class FileLoadUtil {

    public static DownloadInfo createDownloadInfo(String url, int fileType) {
        String dir = FilePathUtils.getTypeDir(ZANetwork.getAppContext(), fileType);
        String name = MD5Util.md5(url == null ? "" : url);
        String path = url == null ? "" : url.split("\\?")[0];
        String extension = FilePathUtils.getFileExtension(path);
        // An extension is kept only when the url's last segment has one (no slash after the dot).
        if (!TextUtils.isEmpty(extension) && !extension.contains("/") && !extension.equals(path)) {
            name += "." + extension;
        }
        return new DownloadInfo(url, dir, name);
    }

    public static DownloadInfo getDownloadInfo(String url, int fileType) {
        return getDownloadInfo(url, fileType, false);
    }

    public static DownloadInfo getDownloadInfo(String url, int fileType, boolean breakPointEnabled) {
        DownloadInfo info = createDownloadInfo(url, fileType);
        info.setBreakPointEnabled(breakPointEnabled);
        return info;
    }
}
