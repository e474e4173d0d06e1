/*
 * Abstract base that stores an upload's size in bytes and returns it through getSize.
 */
package com.talreren.network.fileLoad.upload.entity;

public abstract class UploadInfo<T>{
    public long size;

    public long getSize() {
        return size;
    }

    public static class FileAndParamName {

    }
}
