/*
 * Records uncaught exceptions as crash logs, then hands them on to the handler that was installed
 * before. Building an instance makes it the default handler and saves the previous one.
 * handleCrash builds a crash entry from the message, the stack trace, the thread and system info.
 * It writes the entry through DataSystem twice, flushes ZALoggo, stores the crash time in the
 * default SharedPreferences, and sleeps one second before the previous handler runs.
 * getLastCrashTime and clearLastCrashTime read and reset that stored time, where 0 means no crash
 * is stored.
 */
package com.talreren.lib.qms.crash_log;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.talreren.lib.datasystem.DataSystem;
import com.talreren.lib.qms.api.ZAQMSFormat;
import com.talreren.lib.qms.api.ZAQMSLogManager;
import com.talreren.zaloggo.api.ZALoggo;
import com.talreren.zaloggo.utils.SystemUtils;

/**
 * 崩溃捕获处理，记录 crash 日志
 */
public class CrashHelper implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHelper() {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }

    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleCrash(thread, ex);

        // 如果存在旧的 handler，将剩下的工作交给旧的 handler
        if (defaultHandler != null && defaultHandler != Thread.getDefaultUncaughtExceptionHandler()) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 处理 Crash信息
     */
    public final void handleCrash(Thread thread, Throwable ex) {
        if (ex == null) {
            return;
        }

        String message = ex.getMessage();
        String detail = SystemUtils.getStackTraceString(ex);
        String crashInfo = thread + "\n" + SystemUtils.getSystemInfo(ZAQMSLogManager.getInstance().getContext());

        String crashLog = ZAQMSFormat.crashLog(message, detail, crashInfo);
        DataSystem.log(crashLog);
        DataSystem.newCodeBuilder().record(crashLog);

        // Flushes before the sleep and before the previous handler runs, since that handler may
        // end the process.
        ZALoggo.flush();
        // 将最后一次 crash的时间记录上，记录到 SharedPreference 中

        try {
            // Any failure here, such as a context that is still null, is caught, so the delay and
            // the hand-off still happen.
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZAQMSLogManager.getInstance().getContext());
            sharedPreferences.edit().putLong("SHARED_PREFERENCE_IS_LAST_TIME_CRASH", System.currentTimeMillis()).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 等待一秒钟
        SystemClock.sleep(1000);
    }


    public static void clearLastCrashTime() {
        try {
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZAQMSLogManager.getInstance().getContext());
            sharedPreferences.edit().putLong("SHARED_PREFERENCE_IS_LAST_TIME_CRASH", 0).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when nothing was stored, after clearLastCrashTime, or when reading the preferences
     * fails.
     */
    public static long getLastCrashTime() {
        try {
            final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ZAQMSLogManager.getInstance().getContext());
            return sharedPreferences.getLong("SHARED_PREFERENCE_IS_LAST_TIME_CRASH", 0);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }
}
