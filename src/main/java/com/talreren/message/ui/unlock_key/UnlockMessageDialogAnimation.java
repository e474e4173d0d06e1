/*
 * Static helpers that each build a one-shot ObjectAnimator entrance effect on a view from
 * PropertyValuesHolders, set its duration and optional start delay, and start it at once. The
 * delays of 300, 400 and 800 ms stagger several views in one dialog, so the 800 ms variants finish
 * together.
 */
package com.talreren.message.ui.unlock_key;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class UnlockMessageDialogAnimation {

    /**
     * 逐渐显现
     */
    public static void fadeIn(View target) {
        // 400 ms fade after a 300 ms delay, so it completes 700 ms after the call.
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)).setDuration(400);
        fadeInAnimation.setStartDelay(300);
        fadeInAnimation.start();
    }

    /**
     * 放大显示
     */
    public static void popIn(View target) {
        // The 15 scale keyframes are spaced evenly over 500 ms, about 36 ms apart. Scale reaches 1
        // at roughly 357 ms, overshoots to 1.01, dips to 0.99 and settles at 1. Alpha rises over
        // the first 250 ms and then holds at 1.
        ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX",
                        0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f,
                        1.01f, 1f, 0.99f, 1f),
                PropertyValuesHolder.ofFloat("scaleY",
                        0f, 0.1f, 0.2f, 0.3f, 0.4f, 0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1f,
                        1.01f, 1f, 0.99f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f, 1f)).setDuration(500).start();
    }

    /**
     * 从上方滑入显现
     */
    public static void slideInFromTop(View target) {
        // The start offset is minus the layout height. For MATCH_PARENT (-1) or WRAP_CONTENT (-2),
        // the view starts only 1 or 2 pixels higher.
        ObjectAnimator upInAnimation = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -target.getLayoutParams().height, 0f)).setDuration(400);
        upInAnimation.setStartDelay(800);
        upInAnimation.start();
    }

    /**
     * Same timing as slideInFromTop, but with a fixed 39-pixel offset that does not depend on
     * layout params.
     */
    public static void slideInFromTopSmall(View target) {
        ObjectAnimator upInAnimation = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -39f, 0f)).setDuration(400);
        upInAnimation.setStartDelay(800);
        upInAnimation.start();
    }

    /**
     * 从左上角放大显现
     */
    public static void scaleInFromTopLeft(final View target) {
        PropertyValuesHolder scaleXIn = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f);
        PropertyValuesHolder scaleYIn = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f);

        // The pivot is at the top-left corner, so the view grows out of that corner; the pivot
        // stays set after the animation.
        target.setPivotX(0);
        target.setPivotY(0);
        ObjectAnimator scaleAnimation = ObjectAnimator.ofPropertyValuesHolder(target,
                scaleXIn, scaleYIn).setDuration(600);
        scaleAnimation.setStartDelay(400);
        scaleAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view becomes visible only when the animation starts, after the 400 ms delay,
                // so a caller can keep it hidden until then.
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        scaleAnimation.start();

    }

    /**
     * 延迟逐渐显现
     */
    public static void fadeInDelayed(View target) {
        // Matches fadeIn except for the 800 ms delay, which lines it up with the slide-in
        // animations.
        ObjectAnimator fadeInAnimation = ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)).setDuration(400);
        fadeInAnimation.setStartDelay(800);
        fadeInAnimation.start();
    }
}
