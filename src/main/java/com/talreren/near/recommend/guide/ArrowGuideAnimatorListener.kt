/*
 * Shows the dialog's stampView when an animator starts; other callbacks go to a do-nothing proxy
 * listener.
 */
package com.talreren.near.recommend.guide

import android.animation.Animator
import com.talreren.common.utils.ext.setVisible

internal class ArrowGuideAnimatorListener(val dialog: RecommendGuideDialog) : Animator.AnimatorListener by ArrowGuideNoOpHandler.noOpListener {
    override fun onAnimationStart(animation: Animator?) {
        dialog.mBinding.stampView.setVisible()
    }
}
