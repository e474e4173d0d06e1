/*
 * Pops the dialog's viewShadowPink from zero size to full size in 300 ms, with
 * ShadowVisibleListener making it visible as the animation starts.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder

fun animateShadowScale(dialog: RecommendGuideDialog) {
    // The seven keyframes are evenly spaced, so the scale grows to 1, dips to 0.8 and comes back
    // to 1, giving a small bounce.
    val shadowScaleX = PropertyValuesHolder.ofFloat("scaleX", 0f, 0.25f, 0.5f, 0.75f, 1f, 0.8f, 1f)
    val shadowScaleY = PropertyValuesHolder.ofFloat("scaleY", 0f, 0.25f, 0.5f, 0.75f, 1f, 0.8f, 1f)
    ObjectAnimator.ofPropertyValuesHolder(
        dialog.mBinding.viewShadowPink,
        shadowScaleX,
        shadowScaleY
    ).apply {
        duration = 300L
        addListener(ShadowVisibleListener(dialog))
        start()
    }
}
