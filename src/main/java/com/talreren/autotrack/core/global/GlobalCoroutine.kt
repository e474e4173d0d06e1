/*
 * Supplies one shared scope on the Default dispatcher, built on first request. Its SupervisorJob
 * stops one child's failure from cancelling the other children.
 */
package com.talreren.autotrack.core.global

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object GlobalCoroutine {
    private val scope by lazy {
        CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    /**
     * 获取全局协程作用域
     */
    fun getCoroutineScope(): CoroutineScope {
        return scope
    }
}
