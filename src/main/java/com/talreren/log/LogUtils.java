/*
 * Static logging helpers that build a message from the current thread, the caller's code location
 * and the content, with the content turned into text by toLogString. Each level method passes a
 * fixed level and a baseOffset of 0 into log or logWithThrowable. When no tag is given, the tag is
 * the simple class name of the code that called the level method, found through StackTraceUtils.
 * The shared static enabled flag, set through setEnabled, is checked first and turns every call
 * into a no-op when false.
 */
package com.talreren.log;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 日志输出类
 *
 */
public final class LogUtils {
    /**
     * Level codes reuse the android.util.Log priorities, which are compile-time constants, so they
     * can serve directly as case labels in logWithThrowable's switch.
     */
    private final static int D = Log.DEBUG; // debug
    private final static int I = Log.INFO; // info
    private final static int W = Log.WARN; // warn
    private final static int E = Log.ERROR; // error

    /**
     * 当前是否允许输出log
     */
    public static boolean enabled = true;

    /**
     * 代码 Debug
     */
    public static void debug(Object content) {
        log(D, null, content, 0);
    }

    /**
     * 代码 Debug
     */
    public static void debug(String tag, Object content) {
        log(D, tag, content, 0);
    }

    /**
     * 代码 Info
     */
    public static void info(Object content) {
        log(I, null, content, 0);
    }

    /**
     * 代码 Info
     */
    public static void info(String tag, Object content) {
        log(I, tag, content, 0);
    }

    /**
     * 代码 Warn
     */
    public static void warn(String tag, Object content) {
        log(W, tag, content, 0);
    }

    /**
     * 代码 Error
     */
    public static void error(Object content) {
        log(E, null, content, 0);
    }

    /**
     * 代码 Error
     */
    public static void error(String tag, Object content) {
        log(E, tag, content, 0);
    }

    /**
     * 代码 Error
     */
    public static void error(String tag, Object content, Throwable tr) {
        logWithThrowable(E, tag, content, tr, 0);
    }

    /**
     * 代码 Error
     */
    public static void error(Throwable content) {
        logWithThrowable(E, null, "", content, 0);
    }

    /**
     * baseOffset counts extra wrapper frames between the outside caller and this method. The 2
     * added to it skips this method and the public level method, so for debug(content) the stack
     * lookups land on the code that called debug.
     */
    public static void log(int logType, String tag, Object content, int baseOffset) {
        if (!enabled) return;

        String tagStr = null;
        if (tag != null) {
            tagStr = tag;
        } else {
            tagStr = StackTraceUtils.getCallerClassName(2 + baseOffset);
        }

        StringBuilder msg = new StringBuilder();
        msg.append(Thread.currentThread().toString()).append(", ");
        msg.append(StackTraceUtils.getCallerLocation(2 + baseOffset));
        msg.append("\n");
        msg.append(toLogString(content));


    }

    public static void logWithThrowable(int logType, String tag, Object content, Throwable tr, int baseOffset) {
        if (!enabled) return;

        String tagStr = null;
        if (tag != null) {
            tagStr = tag;
        } else {
            tagStr = StackTraceUtils.getCallerClassName(2 + baseOffset);
        }

        StringBuilder msg = new StringBuilder();
        switch (logType) {
            case D:
            case I:
                break;
            case W:
                msg.append(Thread.currentThread().toString()).append(", ");
                msg.append(StackTraceUtils.getCallerLocation(2 + baseOffset));
                msg.append("\n");
                msg.append(toLogString(content));
                break;
            case E:
                msg.append(Thread.currentThread().toString()).append(", ");
                msg.append(StackTraceUtils.getCallerLocation(2 + baseOffset));
                msg.append("\n");
                msg.append(toLogString(content));
                break;
            default:
                break;
        }

    }

    /**
     * A String passes through unchanged and null returns null. Any other object is serialized to
     * JSON with Gson; if serialization throws, the stack trace is printed and null is returned.
     */
    public static String toLogString(Object param) {
        String result = null;
        if (param == null) return result;

        if (param instanceof String) {
            result = (String) param;
        } else {
            try {
                result = new Gson().toJson(param);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public static void logRaw(int logType, String tag, String content) {

    }

    /**
     * 设置当前是否允许输出log
     */
    public static void setEnabled(boolean isEnabled) {
        enabled = isEnabled;
    }
}
