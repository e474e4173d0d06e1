// Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport is served, but its init
// loads natives and uploads to Bugly's servers, neither possible here; the dependency is dropped).
// Nothing is reported: the settings are kept and the user id logged.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    private static String userId;

    public static class UserStrategy {
        String channel, version, packageName;
        boolean uploadProcess;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppChannel(String v) { channel = v; return this; }

        public UserStrategy setAppVersion(String v) { version = v; return this; }

        public UserStrategy setAppPackageName(String v) { packageName = v; return this; }

        public UserStrategy setUploadProcess(boolean v) { uploadProcess = v; return this; }
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        Log.i("CrashReport", "crash reporting not available; channel=" + strategy.channel + " version=" + strategy.version);
    }

    public static void setUserId(String id) {
        userId = id;
        Log.i("CrashReport", "userId=" + id);
    }
}
