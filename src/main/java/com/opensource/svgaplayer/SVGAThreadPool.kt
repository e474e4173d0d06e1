/*
 * Runs submitted tasks on a lazily created shared executor with no core threads, up to eight
 * threads and an unbounded queue; idle threads stop after 30 seconds.
 */
package com.opensource.svgaplayer

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object SVGAThreadPool {

    private val threadPool by lazy {
        ThreadPoolExecutor(
            0, 8,
            30L, TimeUnit.SECONDS,
            LinkedBlockingQueue()
        )
    }

    fun execute(runnable: Runnable) {
        threadPool.execute(runnable)
    }

    /**
     * The Kotlin lambda is converted to a Runnable and queued on the same pool as the other
     * overload.
     */
    fun execute(runnable: () -> Unit) {
        threadPool.execute(runnable)
    }


}
