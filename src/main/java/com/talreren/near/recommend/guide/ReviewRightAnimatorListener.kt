/*
 * Shows viewLine2 when its animation starts and clears the dialog's isGuideShowing flag when it
 * ends; cancel and repeat go to a proxy that does nothing.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

class ReviewRightAnimatorListener(
    private val dialog: RecommendGuideDialog
) : Animator.AnimatorListener {

    /**
     * Calls through this proxy reach ReviewRightNoOpHandler and have no effect.
     */
    private val noOpListener: Animator.AnimatorListener = Proxy.newProxyInstance(
        Animator.AnimatorListener::class.java.classLoader,
        arrayOf(Animator.AnimatorListener::class.java),
        ReviewRightNoOpHandler
    ) as Animator.AnimatorListener

    /**
     * 动画开始时显示右侧视图
     */
    override fun onAnimationStart(animation: Animator?) {
        dialog.mBinding.viewLine2.setVisible()
    }

    /**
     * 动画结束时重置引导显示状态
     */
    override fun onAnimationEnd(animation: Animator?) {
        // Cancelling an Animator also triggers onAnimationEnd after onAnimationCancel, so this
        // flag is cleared whether the run completes or is cancelled.
        dialog.isGuideShowing = false
    }

    override fun onAnimationCancel(animation: Animator?) {
        noOpListener.onAnimationCancel(animation)
    }

    override fun onAnimationRepeat(animation: Animator?) {
        noOpListener.onAnimationRepeat(animation)
    }
}
