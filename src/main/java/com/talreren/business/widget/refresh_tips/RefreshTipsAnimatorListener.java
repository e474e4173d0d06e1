/*
 * Animator listener that, when an animation ends, calls startAnimation on the helper held in its
 * public field. The helper must be assigned before that animation ends.
 */
package com.talreren.business.widget.refresh_tips;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RefreshTipsAnimatorListener extends AnimatorListenerAdapter {

    public RefreshTipsLayoutHelper helper;

    @Override
    public void onAnimationEnd(Animator animation) {
        helper.startAnimation();
    }
}
