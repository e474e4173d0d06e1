/*
 * NestedScrollView that reports every scroll position change to one optional listener after the
 * superclass has handled it.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 一个可监听滚动的NestedScrollView
 */
public class NestedScrollListenerView extends NestedScrollView {

    public OnScrollListener scrollListener;

    public NestedScrollListenerView(Context context) {
        this(context, null);
    }

    public NestedScrollListenerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedScrollListenerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first; then the listener gets the new vertical offset t on its own,
        // followed by all four values, new and old, for both axes.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollYChanged(t);
            scrollListener.onScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollListener {
        void onScrollYChanged(int scrolledY);

        void onScrolled(int x, int y, int oldx, int oldy);
    }
}
