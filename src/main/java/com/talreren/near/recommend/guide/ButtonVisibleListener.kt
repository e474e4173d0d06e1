/*
 * Animator listener for the button fade-in that makes ellipseView visible when the animation
 * starts, and forwards cancel, end and repeat to a proxy built on ButtonNoOpHandler.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

class ButtonVisibleListener(val dialog: RecommendGuideDialog): Animator.AnimatorListener {

    // 未覆写的回调转给空实现代理
    private val noOpListener: Animator.AnimatorListener =
        Proxy.newProxyInstance(
            Animator.AnimatorListener::class.java.classLoader,
            arrayOf(Animator.AnimatorListener::class.java),
            ButtonNoOpHandler
        ) as Animator.AnimatorListener

    override fun onAnimationStart(animation: Animator?) {
        dialog.mBinding.ellipseView.setVisible()
    }

    override fun onAnimationCancel(animation: Animator) {
        // The forwarded calls do nothing, so the view is left visible after a cancel, end or
        // repeat, just as the start callback set it.
        noOpListener.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        noOpListener.onAnimationEnd(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        noOpListener.onAnimationRepeat(animation)
    }

}
