/*
 * Fades the dialog's ellipseView in while sliding it up from 20 dp below its place over 500 ms,
 * with ButtonVisibleListener showing the view as the animation starts.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.talreren.common.utils.ext.dpToFloat

fun animateButtonFadeIn(dialog: RecommendGuideDialog) {
    val buttonAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
    val buttonTransY = PropertyValuesHolder.ofFloat("translationY", 20.dpToFloat(), 0f)
    ObjectAnimator.ofPropertyValuesHolder(
        dialog.mBinding.ellipseView,
        buttonAlpha,
        buttonTransY
    ).apply {
        // The listener is added before start() so that its start callback fires for this run.
        duration = 500L
        addListener(ButtonVisibleListener(dialog))
        start()
    }
}
