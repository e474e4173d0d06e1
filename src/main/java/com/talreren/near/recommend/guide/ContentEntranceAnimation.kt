/*
 * Fades content in and slides it up into place over 500 ms. ContentAnimatorListener shows the view
 * at start and clears the dialog's isGuideShowing flag at the end.
 */
package com.talreren.near.recommend.guide

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import com.talreren.common.utils.ext.dpToFloat

internal suspend fun animateContent(
    content: View,
    dialog: RecommendGuideDialog
) {
    // Alpha runs from 0 to 1, and Y moves from dpToFloat(20) down to 0.
    val contentAnimation = ObjectAnimator.ofPropertyValuesHolder(
        content,
        PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f),
        PropertyValuesHolder.ofFloat("translationY", dpToFloat(20), 0f)
    )
    contentAnimation.duration = 500
    contentAnimation.addListener(ContentAnimatorListener(content, dialog))
    // Returns without waiting for the animation to finish.
    contentAnimation.start()
}
