/*
 * Scales the button from 0 to 1 on both axes over 300 ms. The pivot sits dpToFloat(44) pixels from
 * its left and top.
 */
package com.talreren.near.recommend.guide

import android.view.View
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import com.talreren.common.utils.ext.dpToFloat

internal suspend fun animateLikeButton(btn: View) {
    ScaleAnimation(
        0.0f, 1.0f, 0.0f, 1.0f,
        dpToFloat(44),
        dpToFloat(44)
    ).apply {
        // The scale briefly passes 1.0 before settling.
        interpolator = OvershootInterpolator()
        duration = 300
        setAnimationListener(LikeButtonAnimationListener(btn))
        btn.startAnimation(this)
    }
}
