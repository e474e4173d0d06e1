/*
 * Runs one stored block on this thread after the given delay and then every 10 s. scheduleRepeat
 * replaces the block and restarts the cycle, and cancelRepeat stops it.
 */
package com.talreren.lib.qms.user_active

import android.os.Handler
import android.os.HandlerThread

class ReportHandlerThread(name: String) : HandlerThread(name) {
    var pendingBlock: (() -> Unit)? = null
    private val repeatTask = object : Runnable {
        override fun run() {
            pendingBlock?.invoke()
            handler.postDelayed(this, 10000L)
        }
    }

    fun cancelRepeat() {
        handler.removeCallbacks(repeatTask)
    }

    fun scheduleRepeat(delay: Long, block: () -> Unit) {
        pendingBlock = block
        handler.removeCallbacks(repeatTask)
        handler.postDelayed(repeatTask, delay)
    }

    private val handler by lazy { Handler(looper) }
}
