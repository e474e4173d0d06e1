/*
 * Animator listener for the tips entrance that calls setVisible on the tips view in
 * onAnimationStart.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import android.view.View
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

/**
 * End, cancel and repeat callbacks go to the proxy, whose handler ignores them.
 */
internal class TipsAnimatorListener(private val tips: View) :
    Animator.AnimatorListener by Proxy.newProxyInstance(
        Animator.AnimatorListener::class.java.classLoader,
        arrayOf(Animator.AnimatorListener::class.java),
        TipsAnimatorNoOpDelegate
    ) as Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {
        tips.setVisible()
    }
}
