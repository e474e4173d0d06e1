// Stand-in for Tencent Beacon's UserAction (not served here). Beacon only collects usage events for
// Tencent's platform; nothing is collected or sent here.
package com.tencent.beacon.event;

import android.content.Context;

public class UserAction {
    private static String appKey;

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static void initUserAction(Context context) {
    }
}
