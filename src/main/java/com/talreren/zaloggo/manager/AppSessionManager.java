package com.talreren.zaloggo.manager;

import java.util.UUID;

/**
 * The id of the current app session, renewed on each launch; logs carry it as sid.
 */
public final class AppSessionManager {

    private static volatile String appSessionId;

    private AppSessionManager() {
    }

    public static String createAppSessionId() {
        appSessionId = UUID.randomUUID().toString().replace("-", "");
        return appSessionId;
    }

    /**
     * Null until the first createAppSessionId.
     */
    public static String getAppSessionId() {
        return appSessionId;
    }
}
