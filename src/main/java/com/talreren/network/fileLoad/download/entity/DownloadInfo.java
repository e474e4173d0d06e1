package com.talreren.network.fileLoad.download.entity;

import java.io.Serializable;

/**
 * One file to download: where it comes from, where it is saved ("fileSavePath"/"fileName", written
 * to "fileName_temp" until complete) and how far it has come. Lengths are in bytes:
 * fileLength is the whole file, breakLength the bytes already saved (a break point to resume
 * from), currentLength the offset the next bytes are written at.
 * state: 2 downloading, 4 finished, 5 failed.
 */
public class DownloadInfo implements Serializable {
    public String url;
    public String fileSavePath;
    public String fileName;
    public long fileLength;
    public long breakLength;
    public long currentLength;
    public int state;
    /**
     * Keep break points so an interrupted download resumes where it stopped.
     */
    public boolean breakPointEnabled;

    public DownloadInfo() {
    }

    public DownloadInfo(String url, String fileSavePath, String fileName) {
        this.url = url;
        this.fileSavePath = fileSavePath;
        this.fileName = fileName;
    }

    public boolean isBreakPointEnabled() {
        return breakPointEnabled;
    }

    public void setBreakPointEnabled(boolean breakPointEnabled) {
        this.breakPointEnabled = breakPointEnabled;
    }
}
