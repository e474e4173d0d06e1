/*
 * Invocation handler that ignores every call, backing the button listener's do-nothing proxy.
 */
package com.talreren.near.recommend.guide

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

// 空实现：代理上的所有回调都不做处理
object ButtonNoOpHandler: InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
    }
}
