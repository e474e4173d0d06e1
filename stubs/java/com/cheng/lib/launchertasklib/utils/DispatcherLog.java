// Stand-in for launchertasklib's DispatcherLog (vendor AAR, not served here): with debug on,
// TaskDispatcher logs each task's thread and run time.
package com.cheng.lib.launchertasklib.utils;

import android.util.Log;

public class DispatcherLog {
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void i(String msg) {
        if (debug) Log.i("TaskDispatcher", msg);
    }
}
