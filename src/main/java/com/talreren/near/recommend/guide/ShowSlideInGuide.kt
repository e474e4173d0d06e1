/*
 * Animates brandView's alpha from 0 to 1 and its translationY from 20 dp to 0 together over 500
 * ms, so it fades in while rising into place.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.setVisible

/*
* 淡入并上移的动画
*/
internal suspend fun RecommendGuideDialog.showSlideInGuide() {
    val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
    // The view starts 20 dp below its laid-out position, because a positive translationY moves a
    // view down.
    val translationYHolder = PropertyValuesHolder.ofFloat("translationY", 20.dpToFloat(), 0f)
    ObjectAnimator.ofPropertyValuesHolder(mBinding.brandView, alphaHolder, translationYHolder).apply {
        duration = 500L
        addListener(object : Animator.AnimatorListener by SlideGuideNoOpHandler.noOpListener {
            override fun onAnimationStart(animation: Animator?) {
                // 动画开始时显示缩略图
                mBinding.brandView.setVisible()
            }
        })
        start()
    }
}
