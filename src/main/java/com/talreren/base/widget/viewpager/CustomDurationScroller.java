/*
 * Wraps Android's Scroller so every scroll started through startScroll runs for its requested
 * duration multiplied by durationScale, which can be set at any time and affects later scrolls
 * only.
 */
package com.talreren.base.widget.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * desc   : 设置滚动时间
 */
public class CustomDurationScroller extends Scroller {
    /**
     * 滚动时间的缩放系数。1=默认
     */
    public double durationScale = 1;

    public CustomDurationScroller(Context context) {
        super(context);
    }

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationScale(double durationScale) {
        this.durationScale = durationScale;
    }

    /**
     * With durationScale 2.0 a requested 250 ms scroll lasts 500 ms; the scaled value is truncated
     * to an int, so 0.5 times 251 ms gives 125 ms.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Scale the received duration
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationScale));
    }
}
