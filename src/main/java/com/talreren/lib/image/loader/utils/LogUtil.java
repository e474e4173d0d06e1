/*
 * Gates debug output on one static flag: logTagged and log turn a null message into an empty
 * string and pass the text to print, and only while enabled is true.
 */
package com.talreren.lib.image.loader.utils;

/**
 * Debug信息输出工具
 */
public class LogUtil {
    public static boolean enabled;

    /**
     * 输出日志，当前为空实现
     */
    public static void print(String msg) {
    }

    /**
     * 打印输出log
     */
    public static void logTagged(String tag, String msg) {
        if (enabled) {
            // Example: tag "Net" with a null msg gives "Net" followed by two spaces.
            String log = tag + "  " + (msg == null ? "" : msg);
            print(log);
        }
    }

    /**
     * 输出
     */
    public static void log(String msg) {
        if(enabled) {
            print(msg == null ? "" : msg);
        }
    }

    /**
     * 设置是否打印log
     */
    public static void setEnabled(boolean enabled) {
        LogUtil.enabled = enabled;
    }

}
