/*
 * Launches on the immediate main dispatcher, suspends for the given milliseconds, then runs the
 * block. Cancelling the scope during the wait skips the block.
 */
package com.talreren.common.utils.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 描述：延迟执行代码 默认在主线程
 */
fun CoroutineScope.launchDelayed(timeMillis: Long, block: suspend CoroutineScope.() -> Unit) {
    launch(Dispatchers.Main.immediate) {
        delay(timeMillis)
        block()
    }
}
