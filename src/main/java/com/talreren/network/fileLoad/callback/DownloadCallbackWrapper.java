/*
 * Forwards download callbacks to an optional delegate. On success or failure it also tells the
 * DownloadManager singleton that a download has finished, while progress events are only
 * forwarded.
 */
package com.talreren.network.fileLoad.callback;

import com.talreren.network.fileLoad.download.DownloadManager;
import com.talreren.network.fileLoad.download.entity.DownloadInfo;

public class DownloadCallbackWrapper implements IDownloadCallback{

    /**
     * May be null. Each callback checks it before forwarding, and the finished notification fires
     * either way.
     */
    public IDownloadCallback delegate;

    public DownloadCallbackWrapper(IDownloadCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailed(DownloadInfo downloadInfo, String message) {
        if (delegate != null) {
            delegate.onFailed(downloadInfo,message);
        }
        // Runs after the delegate, so the delegate sees the failure before the manager hears that
        // the download ended.
        DownloadManager.getInstance().onDownloadFinished();
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo, long fileOffset, long totalSize, boolean isCompleted) {
        if (delegate != null) {
            delegate.onProgress(downloadInfo,fileOffset,totalSize,isCompleted);
        }
    }

    @Override
    public void onSuccess(DownloadInfo downloadInfo, String filePath) {
        if (delegate != null) {
            delegate.onSuccess(downloadInfo,filePath);
        }
        DownloadManager.getInstance().onDownloadFinished();
    }
}
