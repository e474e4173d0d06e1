/*
 * Handles the left review animation's callbacks: on start it makes viewLine1 visible, and end,
 * cancel and repeat go to a proxy that does nothing, so isGuideShowing is left untouched.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

class ReviewLeftAnimatorListener(
    private val dialog: RecommendGuideDialog
) : Animator.AnimatorListener {

    /**
     * Each instance builds its own proxy over the shared ReviewLeftNoOpHandler; every call returns
     * Unit, which is ignored for these void methods.
     */
    private val noOpListener: Animator.AnimatorListener = Proxy.newProxyInstance(
        Animator.AnimatorListener::class.java.classLoader,
        arrayOf(Animator.AnimatorListener::class.java),
        ReviewLeftNoOpHandler
    ) as Animator.AnimatorListener

    /**
     * 动画开始时显示左侧视图
     */
    override fun onAnimationStart(animation: Animator?) {
        dialog.mBinding.viewLine1.setVisible()
    }

    override fun onAnimationCancel(animation: Animator?) {
        noOpListener.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(animation: Animator?) {
        noOpListener.onAnimationEnd(animation)
    }

    override fun onAnimationRepeat(animation: Animator?) {
        noOpListener.onAnimationRepeat(animation)
    }
}
