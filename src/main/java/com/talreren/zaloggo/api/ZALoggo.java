package com.talreren.zaloggo.api;

import android.util.Log;

import com.talreren.log.StackTraceUtils;

/**
 * Code log of the app: lines are printed at once with their module and caller, so nothing waits
 * in a buffer.
 */
public class ZALoggo {

    /**
     * @param level  android.util.Log priority
     * @param module module name, used in the tag; may be null
     * @param offset stack frames between the caller and this method
     */
    public static void printCodeLog(int level, String module, String log, int offset) {
        String tag = module == null ? "ZALoggo" : "ZALoggo-" + module;
        Log.println(level, tag, StackTraceUtils.getCallerLocation(offset + 1) + " " + log);
    }

    /**
     * Writes out lines not yet written; printCodeLog keeps none back, so there is nothing to do.
     */
    public static void flush() {
    }
}
