/*
 * Animator listener for the shadow pop that makes viewShadowPink visible when the animation
 * starts, and forwards cancel, end and repeat to a proxy built on ShadowNoOpHandler, so those
 * callbacks do nothing.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

class ShadowVisibleListener(val dialog: RecommendGuideDialog): Animator.AnimatorListener {

    // 未覆写的回调转给空实现代理
    private val noOpListener: Animator.AnimatorListener =
        Proxy.newProxyInstance(
            Animator.AnimatorListener::class.java.classLoader,
            arrayOf(Animator.AnimatorListener::class.java),
            ShadowNoOpHandler
        ) as Animator.AnimatorListener

    override fun onAnimationStart(animation: Animator?) {
        dialog.mBinding.viewShadowPink.setVisible()
    }

    override fun onAnimationCancel(animation: Animator) {
        noOpListener.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        // The view is not hidden again on end or cancel, so it stays visible at whatever scale the
        // animation reached.
        noOpListener.onAnimationEnd(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        noOpListener.onAnimationRepeat(animation)
    }

}
