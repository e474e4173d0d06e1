/*
 * Handles the top layer animation's callbacks: on start it makes viewTopLayer visible, while end,
 * cancel and repeat go to a proxy that does nothing, so the dialog's isGuideShowing flag is not
 * changed here.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

class ReviewTopAnimatorListener(
    private val dialog: RecommendGuideDialog
) : Animator.AnimatorListener {

    /**
     * Each instance builds its own proxy over the shared ReviewTopNoOpHandler; calls return Unit,
     * which is ignored for these void methods.
     */
    private val noOpListener: Animator.AnimatorListener = Proxy.newProxyInstance(
        Animator.AnimatorListener::class.java.classLoader,
        arrayOf(Animator.AnimatorListener::class.java),
        ReviewTopNoOpHandler
    ) as Animator.AnimatorListener

    /**
     * 动画开始时显示顶部视图
     */
    override fun onAnimationStart(animation: Animator?) {
        dialog.mBinding.viewTopLayer.setVisible()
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
