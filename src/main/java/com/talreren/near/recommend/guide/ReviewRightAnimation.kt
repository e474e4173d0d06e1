/*
 * Fades viewLine2 in while it slides up into place over 500 ms, with ReviewRightAnimatorListener
 * attached before it starts.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.talreren.common.utils.ext.dpToFloat

/**
 * 显示右侧视图的动画
 *
 * @param dialog [RecommendGuideDialog]
 */
fun startReviewRightAnimation(dialog: RecommendGuideDialog) {
    // translationY starts 20.dpToFloat() below the laid-out position and ends at 0, so the view
    // rises while alpha goes from 0 to 1.
    val objectAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        dialog.mBinding.viewLine2,
        PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
        PropertyValuesHolder.ofFloat("translationY", 20.dpToFloat(), 0f)
    )
    objectAnimator.duration = 500
    objectAnimator.addListener(ReviewRightAnimatorListener(dialog))
    objectAnimator.start()
}
