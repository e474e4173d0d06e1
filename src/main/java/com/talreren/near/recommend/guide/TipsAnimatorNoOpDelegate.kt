/*
 * Ignores every call made through the tips listener proxy, so end, cancel and repeat events do
 * nothing.
 */
package com.talreren.near.recommend.guide

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal object TipsAnimatorNoOpDelegate : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) {
        // no-op
    }
}
