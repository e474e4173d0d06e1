package com.talreren.zaloggo.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * Device and process facts for log records.
 */
public class SystemUtils {

    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /**
     * The throwable's own line followed by its stack.
     */
    public static String getThrowableInfo(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        return throwable + "\n" + getStackTraceString(throwable);
    }

    public static String getSystemInfo(Context context) {
        StringBuilder info = new StringBuilder();
        info.append("brand=").append(Build.BRAND)
                .append(", model=").append(Build.MODEL)
                .append(", sdk=").append(Build.VERSION.SDK_INT)
                .append(", release=").append(Build.VERSION.RELEASE);
        if (context != null) {
            info.append(", package=").append(context.getPackageName());
        }
        return info.toString();
    }

    /**
     * True when no process of this app is in the foreground.
     */
    public static boolean isAppInBackground(Context context) {
        if (context == null) {
            return true;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && process.processName != null
                    && process.processName.startsWith(context.getPackageName())) {
                return false;
            }
        }
        return true;
    }

    public static boolean isBackground(Context context) {
        return isAppInBackground(context);
    }

    /**
     * True when there is no usable network.
     */
    public static boolean isUnavailable(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isAvailable();
    }
}
