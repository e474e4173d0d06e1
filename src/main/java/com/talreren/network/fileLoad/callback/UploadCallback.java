package com.talreren.network.fileLoad.callback;

import com.talreren.network.Callback;

/**
 * Callback of an upload, which also hears its progress: files done, bytes sent of all files, and
 * bytes sent of the current file.
 */
public abstract class UploadCallback<T> extends Callback<T> {

    public void onProgress(int finishedCount, long uploadedSize, long totalSize, long fileUploadedSize,
                           long fileTotalSize, boolean finished) {
    }
}
