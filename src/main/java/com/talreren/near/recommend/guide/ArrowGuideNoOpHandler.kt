/*
 * Builds a do-nothing Animator.AnimatorListener as a dynamic proxy, so listeners such as
 * ArrowGuideAnimatorListener can delegate to it with `by` and override only the callbacks they
 * need.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

internal class ArrowGuideNoOpHandler : InvocationHandler {

    companion object {
        val noOpHandler by lazy { ArrowGuideNoOpHandler() }

        /**
         * Each read creates a new proxy, but all of them share the one lazy handler.
         */
        val noOpListener: Animator.AnimatorListener
            get() = Proxy.newProxyInstance(Animator.AnimatorListener::class.java.classLoader, arrayOf<Class<*>>(Animator.AnimatorListener::class.java), noOpHandler) as Animator.AnimatorListener

    }

    override fun invoke(proxy: Any?, method: Method?, args: Array<out Any>?) = ignoreInvocation(method, args)

    private fun ignoreInvocation(method: Method?, args: Array<out Any>?) {}
}
