/*
 * Provides a static log entry point whose body discards every message.
 */
package com.talreren.lib.zaui.tablayout.utils

/**
 * 功能：Log
 */
object ZLogUtil {

    @JvmStatic
    fun log(msg: String) {
        // 不输出任何日志
    }
}
