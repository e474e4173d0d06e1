/*
 * Builds app storage directory paths under a configurable root folder name. The root is in
 * internal files storage, or in app-specific external storage when that is enabled and mounted.
 * Type directories are subfolders of the root, each path ends with a separator, and every lookup
 * creates missing folders plus a .nomedia marker in the root. setConfig changes the static root
 * name and storage choice used by later calls.
 */
package com.talreren.base.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FilePathUtils {

    public static boolean useExternalStorage = false;
    public static String rootDirName = "com.exampleapp.android";

    /**
     * 获得动画的目录路径
     *
     * @param context 上下文对象
     * @return 目录路径：
     */
    public static String getAnimationDir(Context context) {
        // getFileDir already ends with a separator, so the result is <root>/file/animation with no
        // trailing separator.
        return getFileDir(context) + "animation";
    }

    /**
     * 获得程序的根目录
     *
     * @param context 上下文对象
     * @return 目录路径：
     */
    public static String getRootDir(Context context) {
        return getRootDirWithStorage(context, useExternalStorage);
    }

    public static String getRootDirWithStorage(Context context, boolean useExternalStorage) {
        // Internal storage is the default and is kept whenever external storage is off, not
        // mounted or unavailable.
        String rootDir = context.getFilesDir() + File.separator + rootDirName + File.separator;
        try {
            if (useExternalStorage && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && context.getExternalFilesDir(null) != null) {
                rootDir = context.getExternalFilesDir(null) + File.separator + rootDirName + File.separator;
            }
            // .nomedia keeps media scanners from indexing files under this root. mkdirs runs first
            // because createNewFile needs the folder to exist; an existing marker is left as it
            // is.
            File mediaFile = new File(rootDir, ".nomedia");//隐藏文件夹
            new File(rootDir).mkdirs();
            mediaFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rootDir;
    }


    public static String getTypeDir(Context context, @FileType int fileType) {
        return getTypeDirWithStorage(context, fileType, useExternalStorage);
    }

    /**
     * 文件类型：1 photo，2 video，3 audio，4 apk，5 music，其他 file
     */
    public static String getTypeDirWithStorage(Context context, @FileType int fileType, boolean useExternalStorage) {
        String dir = getRootDirWithStorage(context, useExternalStorage);
        // Unlisted types, including the 0 used by getFileDir, fall to the file folder; type 1, for
        // example, gives <root>/photo/.
        switch (fileType) {
            case 5:
                dir += "music";
                break;
            case 2:
                dir += "video";
                break;
            case 3:
                dir += "audio";
                break;
            case 1:
                dir += "photo";
                break;
            case 4:
                dir += "apk";
                break;
            default:
                dir += "file";
                break;
        }
        dir += File.separator;
        if (!new File(dir).exists()) {
            new File(dir).mkdirs();
        }
        return dir;
    }

    /**
     * 获得图片的保存目录
     */
    public static String getImageDir(Context context) {
        return getTypeDir(context, 1);
    }

    /**
     * 获得File的保存目录
     */
    public static String getFileDir(Context context) {
        return getTypeDir(context, 0);
    }


    public static String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Splits on literal dots and returns the last piece: a.b.png gives png, while a name with
        // no dot is returned whole.
        String[] array = url.split("\\.");
        return array.length > 1 ? array[array.length - 1] : url;
    }

    /**
     * @return DCIM dir ： DCIM/exampleapp
     */
    public static String getDcimDir(Context context) {
        // Before Android Q, the public DCIM folder gets an exampleapp subfolder, created if
        // missing. From Q on, the first app-specific media directory is returned instead, with no
        // subfolder.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            String downloadPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                    + File.separator + "exampleapp";  // DCIM/exampleapp
            File downloadFolder = new File(downloadPath);
            if (!downloadFolder.exists()) {
                downloadFolder.mkdirs();
            }
            return downloadPath;
        } else {
            File downloadFolder = context.getExternalMediaDirs()[0];
            return downloadFolder.getAbsolutePath();
        }
    }

    public static void setRootDirName(String rootDirName) {
        // Setting only the name also switches storage back to internal.
        setConfig(rootDirName, false);
    }

    public static void setConfig(String rootDirName, boolean useExternalStorage) {
        // An empty name keeps the current root name, but the storage flag is applied on every
        // call.
        if (!TextUtils.isEmpty(rootDirName)) {
            FilePathUtils.rootDirName = rootDirName;
        }
        FilePathUtils.useExternalStorage = useExternalStorage;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {
    }
}
