package com.talreren.business.utils;

import android.view.animation.Animation;

/**
 * Animation helpers; AnimListenerAdapter hands an Animation's start and end to an AnimListener.
 */
public class ZaAnimUtils {

    /**
     * Told when an animation starts and ends (repeats are not passed on).
     */
    public interface AnimListener {
        void onAnimStart(Animation animation);

        void onAnimEnd(Animation animation);
    }

    /**
     * listener must be set before the animation starts; repeats are ignored.
     */
    public static class AnimListenerAdapter implements Animation.AnimationListener {
        public ZaAnimUtils.AnimListener listener;

        @Override public void onAnimationEnd(Animation animation) {listener.onAnimEnd(animation);}

        @Override public void onAnimationStart(Animation animation) {listener.onAnimStart(animation);}

        @Override public void onAnimationRepeat(Animation animation) {}
    }
}
