/*
 * Ignores every call. RecommendFragmentShowLikeSvgaCallback forwards onError here through a proxy,
 * so load errors have no effect.
 */
package com.talreren.near.recommend.ui

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal object RecommendFragmentShowLikeSvgaNoOpDelegate : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?) {
        // no-op
    }
}
