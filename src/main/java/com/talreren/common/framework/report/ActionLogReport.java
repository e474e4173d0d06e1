package com.talreren.common.framework.report;

import android.content.Context;

import com.talreren.lib.qms.user_active.MainActionLogReport;

/**
 * App launch / run-time action logs, kept by QMS's MainActionLogReport.
 */
public class ActionLogReport {

    private static boolean launched = false;

    /**
     * An activity started: the first one, or one after the app came back from the background,
     * counts as a launch.
     */
    public static void recordAppLaunch(Context context, boolean fromBackground) {
        if (!launched || fromBackground) {
            launched = true;
            MainActionLogReport.INSTANCE.reportAppLaunch();
        }
    }

    /**
     * The app went to the background: reports the time it ran since the last report.
     */
    public static void recordAppEndTime(Context context) {
        MainActionLogReport.INSTANCE.reportRuntime();
    }
}
