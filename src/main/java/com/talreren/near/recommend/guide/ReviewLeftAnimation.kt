/*
 * Starts a 500 ms scale-in with a small bounce on viewLine1; ReviewLeftAnimatorListener is
 * attached before start() so it receives the start callback.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder

/**
 * 显示左侧视图的缩放动画
 *
 * @param dialog [RecommendGuideDialog]
 */
fun startReviewLeftAnimation(dialog: RecommendGuideDialog) {
    // Seven evenly spaced keyframes: the scale grows from 0 to 1 in four steps, dips to 0.8, then
    // returns to 1.
    val scaleXHolder = PropertyValuesHolder.ofFloat(
        "scaleX", 0f, 0.25f, 0.5f, 0.75f, 1f, 0.8f, 1f
    )
    val scaleYHolder = PropertyValuesHolder.ofFloat(
        "scaleY", 0f, 0.25f, 0.5f, 0.75f, 1f, 0.8f, 1f
    )
    val objectAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        dialog.mBinding.viewLine1,
        scaleXHolder,
        scaleYHolder
    )
    objectAnimator.duration = 500
    objectAnimator.addListener(ReviewLeftAnimatorListener(dialog))
    objectAnimator.start()
}
