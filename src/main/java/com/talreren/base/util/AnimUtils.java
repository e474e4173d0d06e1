/*
 * Plays a sequence of animations on one view, one after another, by reusing a single listener.
 * When an item ends, the listener moves its index forward, applies an optional per-item duration
 * and starts the next item with itself attached. Callers fill the public fields and start the
 * first animation themselves; start and end of each item are reported with its position and the
 * sequence length.
 */
package com.talreren.base.util;

import android.view.View;
import android.view.animation.Animation;

public class AnimUtils {
    /**
     * 连续动画监听
     */
    public static class ContinuousAnimationListener implements Animation.AnimationListener {
        public long[] durations;
        public int index;
        public View view;
        public Animation[] animations;
        public ContinuousAnimListener listener;

        @Override
        public void onAnimationStart(Animation animation) {
            if (listener != null) {
                listener.onItemStart(index, animations == null ? 0 :animations.length, animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (listener != null) {
                listener.onItemEnd(index, animations == null ? 0 : animations.length, animation);
            }

            // The index moves only after onItemEnd, so the callback sees the finished item's
            // position; with three animations, ending item 2 makes the index 3 and the chain
            // stops.
            index++;
            if (index < animations.length) {
                Animation animationItem = animations[index];
                if (animationItem != null) {
                    // A duration is applied only when the array reaches this index and the entry
                    // is not negative; otherwise the animation keeps its own duration.
                    if (durations != null && durations.length > index && durations[index] >= 0) {
                        animationItem.setDuration(durations[index]);
                    }
                    animationItem.setAnimationListener(this);
                    view.startAnimation(animationItem);
                }
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public interface ContinuousAnimListener {
        void onItemStart(int index, int length, Animation animItem);

        void onItemEnd(int index, int length, Animation animItem);
    }
}
