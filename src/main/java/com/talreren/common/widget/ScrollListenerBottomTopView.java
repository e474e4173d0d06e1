/*
 * Passes every scroll change of a NestedScrollView to one listener. The listener first gets the
 * new vertical offset, then the full old and new positions, and then, at the edges, a reach-top or
 * a reach-bottom call. Nothing is reported while no listener is set.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that tells a listener of each scroll change and when the content reaches its top or its
 * bottom. Written from its callers (the Mine tab).
 */
public class ScrollListenerBottomTopView extends NestedScrollView {

    private OnScrollBottomTopListener listener;

    public ScrollListenerBottomTopView(Context context) {
        this(context, null);
    }

    public ScrollListenerBottomTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollListenerBottomTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollBottomTopListener(OnScrollBottomTopListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.onScrollYChanged(t);
        listener.onScrolled(l, t, oldl, oldt);
        // The two edge calls exclude each other: at an offset of 0 only onReachTop fires, even
        // when the content is shorter than the view. Otherwise the bottom is reached once the
        // offset plus the view's height covers the first child's measured height. For example,
        // with a 2000 px child and an 800 px view, onReachBottom fires on every change from t =
        // 1200 on.
        if (t <= 0) {
            listener.onReachTop();
        } else if (getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            listener.onReachBottom();
        }
    }

    public interface OnScrollBottomTopListener {
        void onScrollYChanged(int y);

        void onScrolled(int l, int t, int oldl, int oldt);

        void onReachTop();

        void onReachBottom();
    }
}
