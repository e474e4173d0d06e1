/*
 * Fades borderView in while it slides up into place over 500 ms, with
 * ShowRecommendAnimatorListener attached before it starts.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.talreren.common.utils.ext.dpToFloat

/**
 * 显示推荐动画
 *
 * @param Dialog [RecommendGuideDialog]
 */
fun startShowRecommendAnimation(Dialog: RecommendGuideDialog) {
    // translationY starts 20.dpToFloat() below the final position and ends at 0, while alpha goes
    // from 0 to 1.
    val objectAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        Dialog.mBinding.borderView,
        PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
        PropertyValuesHolder.ofFloat("translationY", 20.dpToFloat(), 0f),
    )
    objectAnimator.duration = 500L
    objectAnimator.addListener(ShowRecommendAnimatorListener(Dialog))
    objectAnimator.start()
}
