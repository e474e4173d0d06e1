/*
 * Slides a target view upward by its own height plus extraOffset while fading it from opaque to
 * transparent, over 500 ms after startDelay milliseconds. Nothing runs unless enabled is true and
 * a target view is set. Each run builds a new AnimatorSet and stores it in animatorSet.
 */
package com.talreren.business.widget.refresh_tips;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class RefreshTipsLayoutHelper {
    public int startDelay = 1000;
    public boolean enabled = false;
    public View targetView;
    public AnimatorSet animatorSet;
    /**
     * 距离屏幕顶部的高度
     */
    public int extraOffset;

    public RefreshTipsLayoutHelper(View targetView) {
        this.targetView = targetView;
    }

    public void startAnimation() {
        if (targetView != null && enabled) {
            animatorSet = new AnimatorSet();
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(targetView, "translationY", new float[]{-(targetView.getHeight() + extraOffset)}),
                    ObjectAnimator.ofFloat(targetView, "alpha", new float[]{1.0f, 0.0f})
            );
            animatorSet.setDuration(500);
            animatorSet.setStartDelay(startDelay);
            animatorSet.start();
        }
    }
}
