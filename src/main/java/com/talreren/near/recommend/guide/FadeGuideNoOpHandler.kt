/*
 * Builds a do-nothing Animation.AnimationListener as a dynamic proxy, so the fade-in listener can
 * delegate to it with `by` and override only onAnimationStart.
 */
package com.talreren.near.recommend.guide

import android.view.animation.Animation
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal class FadeGuideNoOpHandler : InvocationHandler {

    companion object {
        val noOpHandler by lazy { FadeGuideNoOpHandler() }

        val noOpListener: Animation.AnimationListener
            get() = Proxy.newProxyInstance(Animation.AnimationListener::class.java.classLoader, arrayOf<Class<*>>(Animation.AnimationListener::class.java), noOpHandler) as Animation.AnimationListener

    }

    /**
     * Returns Unit for every call, which suits the listener's void callbacks.
     */
    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) = ignoreInvocation(method, args)

    private fun ignoreInvocation(method: Method?, args: Array<out Any>?) {}
}
