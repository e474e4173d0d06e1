/*
 * Listener for a download's progress (byte offset, total size, completion flag), its success with
 * a file path, or its failure with a message.
 */
package com.talreren.network.fileLoad.callback;

import com.talreren.network.fileLoad.download.entity.DownloadInfo;

public interface IDownloadCallback {
    void onFailed(DownloadInfo downloadInfo, String message);
    void onProgress(DownloadInfo downloadInfo, long fileOffset, long totalSize, boolean isCompleted);
    void onSuccess(DownloadInfo downloadInfo, String filePath);
}
