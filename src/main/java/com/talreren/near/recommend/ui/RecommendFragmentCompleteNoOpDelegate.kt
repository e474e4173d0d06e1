/*
 * Ignores every call it receives. RecommendFragmentCompleteSvgaCallback sends its finished, pause
 * and step callbacks here through a proxy.
 */
package com.talreren.near.recommend.ui

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal object RecommendFragmentCompleteNoOpDelegate : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?) {
        // no-op
    }
}
