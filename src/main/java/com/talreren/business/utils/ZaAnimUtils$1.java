package com.talreren.business.utils;

import android.view.animation.Animation;

/**
 * listener must be set before the animation starts; repeats are ignored.
 */
public class ZaAnimUtils$1 implements Animation.AnimationListener {
    public ZaAnimUtils.AnimListener listener;

    @Override public void onAnimationEnd(Animation animation) {listener.onAnimEnd(animation);}

    @Override public void onAnimationStart(Animation animation) {listener.onAnimStart(animation);}

    @Override public void onAnimationRepeat(Animation animation) {}
}
