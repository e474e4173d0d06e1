/*
 * Fades the dialog's whole root view from transparent to opaque over 500 ms, and the attached
 * listener clears isGuideShowing when the animation ends.
 */
package com.talreren.near.recommend.guide

import android.view.animation.AlphaAnimation

internal suspend fun showLeaveMsgAlphaAnimation(dialog: RecommendGuideDialog) {
    AlphaAnimation(0f, 1f).apply {
        duration = 500
        setAnimationListener(LeaveMsgAnimationListener(dialog))
        dialog.mBinding.root.startAnimation(this)
    }
}
