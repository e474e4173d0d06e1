/*
 * Limits a FrameLayout's height to a fraction of the display height. updateMaxHeight computes the
 * cap during construction, and onMeasure rewrites the incoming height spec against it before the
 * children are measured.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 限制最大高度的父容器
 */

public class MaxHeightView extends FrameLayout {

    /**
     * Changing this has no effect until updateMaxHeight runs again.
     */
    public float maxHeightRatio = 0.5f;
    public float maxHeight = 0f;

    public MaxHeightView(Context context) {
        super(context);
        updateMaxHeight();
    }

    public final int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * A non-positive maxHeight becomes the ratio times the screen height, and a positive one keeps
     * the smaller of the two. With a 2000px display and ratio 0.5, 0 becomes 1000, while 800 stays
     * 800.
     */
    public final void updateMaxHeight() {
        if (maxHeight <= 0f) {
            maxHeight = maxHeightRatio * getScreenHeight(getContext());
        } else {
            maxHeight = Math.min(maxHeight, maxHeightRatio * getScreenHeight(getContext()));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY and AT_MOST clamp and keep their mode; e.g. EXACTLY 1500 with max 1000
        // becomes EXACTLY 1000. UNSPECIFIED becomes AT_MOST maxHeight.
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int measureHeightSpec = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            // The int cast truncates a fractional cap, so 999.6 becomes 999.
            measureHeightSpec = (measureHeightSpec <= maxHeight) ? measureHeightSpec : (int) maxHeight;
        }
        if (specMode == MeasureSpec.UNSPECIFIED) {
            measureHeightSpec = (int) maxHeight;
            specMode = MeasureSpec.AT_MOST;
        }
        if (specMode == MeasureSpec.AT_MOST) {
            measureHeightSpec = (measureHeightSpec <= maxHeight) ? measureHeightSpec : (int) maxHeight;
        }
        int measureSpec = View.MeasureSpec.makeMeasureSpec(
            measureHeightSpec, specMode);
        super.onMeasure(widthMeasureSpec, measureSpec);
    }
}
