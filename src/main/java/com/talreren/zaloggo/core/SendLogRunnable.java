package com.talreren.zaloggo.core;

import java.util.ArrayList;

/**
 * Hook that ZALoggo.send runs off the main thread with the paths of the log files it gathered.
 */
public abstract class SendLogRunnable implements Runnable {

    private ArrayList<String> logFiles;

    public void setLogFiles(ArrayList<String> logFiles) {
        this.logFiles = logFiles;
    }

    @Override
    public void run() {
        sendLog(logFiles);
    }

    public abstract void sendLog(ArrayList<String> logFiles);
}
