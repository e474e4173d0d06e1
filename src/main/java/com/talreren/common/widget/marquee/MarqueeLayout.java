/*
 * Builds one child view per adapter item whenever an adapter is set. ViewFlipper then shows one
 * child at a time and moves to the next every three seconds: the new item slides up from below
 * while the old one slides out above. setAdapter stops the flipping, so startMarquee must be
 * called again after it.
 */
package com.talreren.common.widget.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Shows the items of its {@link MarqueeLayoutAdapter} one at a time and, once started, scrolls them
 * upwards in turn.
 */
public class MarqueeLayout extends ViewFlipper {

    /**
     * Milliseconds between flips; the slide of each flip takes ANIM_DURATION of them.
     */
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private MarqueeLayoutAdapter<?> adapter;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * The Y values are fractions of the child's own height: 1 to 0 enters from one full height
     * below, and 0 to -1 leaves by one full height upward.
     */
    private static Animation slide(float fromY, float toY) {
        Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(ANIM_DURATION);
        return a;
    }

    public <T> void setAdapter(MarqueeLayoutAdapter<T> adapter) {
        // Stopping and clearing first keeps the flipper from advancing while the old children are
        // swapped for new ones.
        stopFlipping();
        removeAllViews();
        this.adapter = adapter;
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            // Inflating with this as parent but without attaching keeps the item layout's root
            // layout params; addView attaches the view afterwards.
            View item = inflater.inflate(adapter.getItemLayout(), this, false);
            adapter.bindMarqueeItem(item, i, adapter.getItem(i));
            addView(item);
        }
    }

    public MarqueeLayoutAdapter<?> getAdapter() {
        return adapter;
    }

    /** Starts scrolling when there is more than one item. */
    public void startMarquee() {
        // With zero or one child there is nothing to flip to, so the flipper is never started.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopMarquee() {
        stopFlipping();
    }
}
