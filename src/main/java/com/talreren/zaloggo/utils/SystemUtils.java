/*
 * Static helpers for crash reports and state checks: stack trace text, whether this process is in
 * the background, whether any network is connected, and a text summary of device, app and memory.
 * isSystemSupported and isAppInBackground both just return isBackground's answer.
 */
package com.talreren.zaloggo.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

public final class SystemUtils {

    private SystemUtils() {
    }

    /**
     * The full trace with causes; unlike Log.getStackTraceString it keeps UnknownHostException.
     */
    public static String getStackTraceString(Throwable throwable) {
        // A null throwable gives an empty string rather than a trace.
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public static String getThrowableInfo(Throwable throwable) {
        return getStackTraceString(throwable);
    }

    /**
     * True when this process is not in the foreground. Callers use it as the background check
     * (BaseApplication marks the app as in background with it, the push handler shows a
     * notification instead of the page).
     */
    public static boolean isSystemSupported(Context context) {
        return isBackground(context);
    }

    public static boolean isAppInBackground(Context context) {
        return isBackground(context);
    }

    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        // When there is no process list to look at, the app is treated as being in the background.
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // The first entry that matches this pid or the package's process name decides. Only
            // IMPORTANCE_FOREGROUND counts as foreground, so visible or service importance counts
            // as background.
            if (info.pid == Process.myPid() || context.getPackageName().equals(info.processName)) {
                return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // When no entry matches, the app counts as being in the background.
        return true;
    }

    /**
     * True when there is no connected network.
     */
    public static boolean isUnavailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, and a network that is not yet connected, both count as unavailable.
        return info == null || !info.isConnected();
    }

    /**
     * Device, system, app version and memory, one item a line, for crash reports.
     */
    public static String getSystemInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("android: ").append(Build.VERSION.RELEASE).append(" (sdk ").append(Build.VERSION.SDK_INT).append(")\n");
        // Without a context, only the device, Android and heap lines are written.
        if (context != null) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                sb.append("app: ").append(pi.versionName).append(" (").append(pi.versionCode).append(")\n");
            } catch (Exception e) {
                sb.append("app: unknown\n");
            }
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(mi);
                // Shifting right by 20 divides bytes by 1048576 to give whole MB, so 3221225472
                // bytes become 3072.
                sb.append("memory: ").append(mi.availMem >> 20).append('/').append(mi.totalMem >> 20)
                        .append(" MB free").append(mi.lowMemory ? ", low" : "").append('\n');
            }
        }
        Runtime rt = Runtime.getRuntime();
        // Used heap is total minus free of what the VM has already claimed, shown against the most
        // it may claim.
        sb.append("heap: ").append((rt.totalMemory() - rt.freeMemory()) >> 20).append('/')
                .append(rt.maxMemory() >> 20).append(" MB used");
        return sb.toString();
    }
}
