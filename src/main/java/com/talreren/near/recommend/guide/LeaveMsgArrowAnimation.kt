/*
 * Fades dialog.mBinding.stampView in while sliding it up from dpToFloat(20) to 0 over 500 ms, with
 * an ArrowGuideAnimatorListener attached for the dialog.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import com.talreren.common.utils.ext.dpToFloat

internal suspend fun animateLeaveMsgArrow(
        dialog: RecommendGuideDialog
    ) {
        val arrowAnimation = ObjectAnimator.ofPropertyValuesHolder(
            dialog.mBinding.stampView,
            PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f),
            PropertyValuesHolder.ofFloat("translationY", dpToFloat(20), 0f)
        )
        arrowAnimation.duration = 500
        arrowAnimation.addListener(ArrowGuideAnimatorListener(dialog))
        // Returns as soon as the animator starts, not when it ends.
        arrowAnimation.start()
    }
