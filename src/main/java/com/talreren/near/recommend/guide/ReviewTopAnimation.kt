/*
 * Fades viewTopLayer in while it slides up into place over 500 ms, with ReviewTopAnimatorListener
 * attached before it starts.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.talreren.common.utils.ext.dpToFloat

/**
 * 显示顶部视图的动画
 *
 * @param dialog [RecommendGuideDialog]
 */
fun startReviewTopAnimation(dialog: RecommendGuideDialog) {
    // The layer starts fully transparent and 20.dpToFloat() lower than its final position, then
    // ends at alpha 1 with no offset.
    val objectAnimator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
        dialog.mBinding.viewTopLayer,
        PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
        PropertyValuesHolder.ofFloat("translationY", 20.dpToFloat(), 0f)
    )
    objectAnimator.duration = 500
    objectAnimator.addListener(ReviewTopAnimatorListener(dialog))
    objectAnimator.start()
}
