/*
 * Forwards log calls to an optional LogListener and drops them once the proxy has been released.
 */
package com.talreren.im.core.log;

import com.talreren.im.core.listener.LogListener;

/**
 * 统一输出Log到外部
 */

public class BaseLogPoxy implements LogListener {

    public LogListener logListener;

    public BaseLogPoxy(LogListener logListener) {
        this.logListener = logListener;
    }

    public void logMessage(int priority, String msg) {
         // Passes index 1, which log raises to 2, counting the two wrapper methods between the
         // caller and the listener.
         log(priority, msg, false, 1);
    }

    @Override
    public void log(int priority, String msg, boolean encrypt, int index) {
        if (logListener != null) {
            logListener.log(priority, msg, encrypt, index + 1);
        }
    }

    /**
     * Clearing the listener makes all later logging through this proxy silent.
     */
    public void release() {
        logListener = null;
    }
}
