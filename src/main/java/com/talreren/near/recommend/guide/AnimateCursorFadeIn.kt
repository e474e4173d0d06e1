/*
 * Fades the dialog's iconView from alpha 0 to 1 over 500 ms, with CursorSwapListener hiding
 * ellipseView and showing iconView as the animation starts.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder

fun animateCursorFadeIn(dialog: RecommendGuideDialog) {
    val cursorAlpha = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
    ObjectAnimator.ofPropertyValuesHolder(
        dialog.mBinding.iconView,
        cursorAlpha
    ).apply {
        duration = 500L
        addListener(CursorSwapListener(dialog))
        start()
    }
}
