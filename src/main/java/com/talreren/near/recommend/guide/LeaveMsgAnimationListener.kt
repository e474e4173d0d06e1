/*
 * Listener for the leave-message fade that clears the dialog's isGuideShowing flag in
 * onAnimationEnd.
 */
package com.talreren.near.recommend.guide

import android.view.animation.Animation
import java.lang.reflect.Proxy

/**
 * Only onAnimationRepeat is left to the delegated proxy, whose handler ignores it.
 * onAnimationStart is overridden as an empty method.
 */
internal class LeaveMsgAnimationListener(
        private val dialog: RecommendGuideDialog
    ) : Animation.AnimationListener by Proxy.newProxyInstance(
        Animation.AnimationListener::class.java.classLoader,
        arrayOf(Animation.AnimationListener::class.java),
        LeaveMsgAnimationNoOpDelegate
    ) as Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            dialog.isGuideShowing = false
        }

        override fun onAnimationStart(animation: Animation?) {}
    }
