/*
 * Ignores every call made through the leave-message listener proxy, which here is only
 * onAnimationRepeat.
 */
package com.talreren.near.recommend.guide

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal object LeaveMsgAnimationNoOpDelegate : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
        // no-op
    }
}
