/*
 * Finds the current process name and caches it in a static field. getCurrentProcessName tries each
 * source in turn: the cache, Application.getProcessName on API 28 and up, reflection on
 * ActivityThread, the /proc cmdline file, and finally ActivityManager's running process list. It
 * stops at the first non-empty result. isMainProcess compares that name with the package name.
 */
package com.talreren.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talreren.log.LogUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 进程相关
 */
public class ProcessUtils {

    /**
     * Cache shared by all calls. Each fallback overwrites it, so a null or empty final result is
     * retried on the next call.
     */
    public static String processName;

    /**
     * 获取进程名称
     * <p>
     * 获取当前进程的名字，一般就是当前app的包名
     *
     * @param context 上下文
     * @return 进程名
     */
    @Nullable
    public static String getCurrentProcessName(@NonNull Context context) {
        // 1) 通过全局变量拿到当前的进程名
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // 2）通过Application的API获取当前进程名
        processName = getProcessNameFromApplication();
        if (!TextUtils.isEmpty(processName)) {
            LogUtils.debug("ProcessUtils", "getCurrentProcessNameByApplication: " + processName);
            return processName;
        }

        // 3）通过反射ActivityThread获取当前进程名
        processName = getProcessNameFromActivityThread();
        if (!TextUtils.isEmpty(processName)) {
            LogUtils.debug("ProcessUtils", "getCurrentProcessNameByActivityThread: " + processName);
            return processName;
        }

        // 4）通过 /proc 文件
        processName = getProcessFromFile();
        if (!TextUtils.isEmpty(processName)) {
            LogUtils.debug("ProcessUtils", "getProcessFromFile: " + processName);
            return processName;
        }

        // 5）通过ActivityManager
        processName = getProcessNameFromActivityManager(context);
        LogUtils.debug("ProcessUtils", "getCurrentProcessNameByActivityManager：" + processName);

        return processName;
    }

    /**
     * Matches this process's pid against the running process list. It returns null when the
     * service or the list is missing, or when no entry matches.
     */
    public static String getProcessNameFromActivityManager(@NonNull Context context) {
        // 根据进程的ID进行查询包名
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 通过反射 ActivityThread 获取当前进程名
     *
     * 反射调用不存在或者非公开API
     */
    public static String getProcessNameFromActivityThread() {
        String procName = null;
        try {
            // Loads the class without initializing it. Any failure, including a missing method, is
            // printed and yields null.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method method = activityThreadClass.getDeclaredMethod("currentProcessName");
            method.setAccessible(true);
            // The method is static, hence the null receiver. A result that is not a String is
            // ignored.
            Object invoke = method.invoke(null);
            if (invoke instanceof String) {
                procName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return procName;
    }

    /**
     * 可以获取进程名
     *
     * @return 进程名
     */
    public static String getProcessNameFromApplication() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Available only from API 28 (P), so earlier versions get null and fall through to the
            // next source.
            return Application.getProcessName();
        }

        return null;
    }

    /**
     * 通过 /proc 文件夹获取当前进程名
     *
     * @return 进程名
     */
    public static String getProcessFromFile() {
        String processName = null;
        BufferedReader cmdlineReader = null;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so the bytes are read unchanged.
            cmdlineReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/"
                            + android.os.Process.myPid() + "/cmdline"),
                    "iso-8859-1"));
            int c;
            StringBuilder processNameBuilder = new StringBuilder();
            // Stops at the first NUL byte (read returns 0) or at end of file (-1), so only the
            // first NUL-terminated entry of cmdline is kept.
            while ((c = cmdlineReader.read()) > 0) {
                processNameBuilder.append((char) c);
            }
            processName = processNameBuilder.toString();
        } catch (Exception e) {
            // Any failure, such as an unreadable file, gives null so the caller moves on to the
            // next source.
            processName = null;
        } finally {
            try {
                if (cmdlineReader != null) {
                    cmdlineReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    public static boolean isMainProcess(Context context) {
        String processName = getCurrentProcessName(context);
        // Null-safe, so an unknown name counts as not the main process. A process whose name adds
        // a suffix after the package name does not match.
        return processName != null && processName.equals(context.getPackageName());
    }
}
