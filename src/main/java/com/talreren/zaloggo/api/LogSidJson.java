package com.talreren.zaloggo.api;

import com.talreren.zaloggo.manager.AppSessionManager;

/**
 * A LogJson that also carries the app session id current when it was made.
 */
public class LogSidJson extends LogJson {

    public String sid;

    public LogSidJson(String content, String type, long time, Integer count, String shortStack) {
        super(content, type, time, count, shortStack);
        this.sid = AppSessionManager.getAppSessionId();
    }
}
