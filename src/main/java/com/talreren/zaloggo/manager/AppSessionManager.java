package com.talreren.zaloggo.manager;

import java.util.UUID;

/**
 * Id of the current app session (one launch, or a return after a long time away), carried by
 * every log record.
 */
public class AppSessionManager {
    private static String appSessionId;

    public static synchronized String createAppSessionId() {
        appSessionId = UUID.randomUUID().toString();
        return appSessionId;
    }

    public static synchronized String getAppSessionId() {
        if (appSessionId == null) {
            createAppSessionId();
        }
        return appSessionId;
    }
}
