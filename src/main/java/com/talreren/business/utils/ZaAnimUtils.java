package com.talreren.business.utils;

import android.view.animation.Animation;

/**
 * Animation helpers; ZaAnimUtils$1 hands an Animation's start and end to an AnimListener.
 */
public class ZaAnimUtils {

    /**
     * Told when an animation starts and ends (repeats are not passed on).
     */
    public interface AnimListener {
        void onAnimStart(Animation animation);

        void onAnimEnd(Animation animation);
    }
}
