/*
 * Animator listener for the cursor fade-in that, when the animation starts, hides ellipseView and
 * shows iconView so the cursor takes the button's place; cancel, end and repeat go to a proxy
 * built on CursorNoOpHandler and do nothing.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import com.talreren.common.utils.ext.setInvisible
import com.talreren.common.utils.ext.setVisible
import java.lang.reflect.Proxy

class CursorSwapListener(val dialog: RecommendGuideDialog): Animator.AnimatorListener {

    // 未覆写的回调转给空实现代理
    private val noOpListener: Animator.AnimatorListener =
        Proxy.newProxyInstance(
            Animator.AnimatorListener::class.java.classLoader,
            arrayOf(Animator.AnimatorListener::class.java),
            CursorNoOpHandler
        ) as Animator.AnimatorListener

    override fun onAnimationStart(animation: Animator?) {
        // The two calls run together in one callback, so the button view is hidden as the cursor
        // view is shown.
        dialog.mBinding.ellipseView.setInvisible()
        dialog.mBinding.iconView.setVisible()
    }

    override fun onAnimationCancel(animation: Animator) {
        noOpListener.onAnimationCancel(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        // Nothing happens at the end, so after the fade completes or is cancelled iconView stays
        // visible and ellipseView stays hidden.
        noOpListener.onAnimationEnd(animation)
    }

    override fun onAnimationRepeat(animation: Animator) {
        noOpListener.onAnimationRepeat(animation)
    }

}
