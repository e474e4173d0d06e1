/*
 * Reacts to the content entrance animator: the content view gets setVisible in onAnimationStart,
 * and the dialog's isGuideShowing flag is cleared in onAnimationEnd.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import android.view.View
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

/**
 * The cancel and repeat callbacks go to the delegated proxy, whose handler ignores them.
 */
internal class ContentAnimatorListener(
    private val content: View,
    private val dialog: RecommendGuideDialog
) : Animator.AnimatorListener by Proxy.newProxyInstance(
    Animator.AnimatorListener::class.java.classLoader,
    arrayOf(Animator.AnimatorListener::class.java),
    ContentAnimatorNoOpDelegate
) as Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator?) {
        dialog.isGuideShowing = false
    }

    override fun onAnimationStart(animation: Animator?) {
        content.setVisible()
    }
}
