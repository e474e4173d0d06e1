/*
 * Shows borderView when its animation starts and clears isGuideShowing when it ends; cancel and
 * repeat are sent to a proxy that does nothing.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

class ShowRecommendAnimatorListener(
    private val dialog: RecommendGuideDialog,
) : Animator.AnimatorListener {
    /**
     * Calls through this proxy reach ShowRecommendNoOpHandler and have no effect.
     */
    private val noOpListener: Animator.AnimatorListener = Proxy.newProxyInstance(
        Animator.AnimatorListener::class.java.classLoader,
        arrayOf(Animator.AnimatorListener::class.java),
        ShowRecommendNoOpHandler,
    ) as Animator.AnimatorListener

    override fun onAnimationStart(animation: Animator?) {
        dialog.mBinding.borderView.setVisible()
    }

    override fun onAnimationEnd(animation: Animator?) {
        // Because cancel also leads to onAnimationEnd, the flag resets on both completion and
        // cancellation.
        dialog.isGuideShowing = false
    }

    override fun onAnimationCancel(animation: Animator?) {
        noOpListener.onAnimationCancel(animation)
    }

    override fun onAnimationRepeat(animation: Animator?) {
        noOpListener.onAnimationRepeat(animation)
    }
}
