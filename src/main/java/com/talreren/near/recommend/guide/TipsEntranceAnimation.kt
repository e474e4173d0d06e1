/*
 * Fades the tips view in and slides it up from dpToFloat(20) to 0 over 500 ms.
 * TipsAnimatorListener shows the view at start.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.talreren.common.utils.ext.dpToFloat

internal suspend fun animateTips(tips: View) {
    val tipsAnimation = ObjectAnimator.ofPropertyValuesHolder(
        tips,
        PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f),
        PropertyValuesHolder.ofFloat("translationY", dpToFloat(20), 0f)
    )
    tipsAnimation.duration = 500
    tipsAnimation.addListener(TipsAnimatorListener(tips))
    // Returns without waiting for the animation to end.
    tipsAnimation.start()
}
