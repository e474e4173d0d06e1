/*
 * Draws a standard ProgressBar turned a quarter-turn counter-clockwise so that it fills along the
 * vertical axis, and gives the base class swapped width and height.
 */
package com.talreren.common.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ProgressBar;

/**
 * 垂直方向进度条
 */
public class VerticalProgressBar extends ProgressBar {
    public VerticalProgressBar(Context context) {
        super(context);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 puts local x pointing up; translating by -height moves the origin to the
        // bottom-left corner, so the bar grows upward from the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing h and w swapped makes the base class size its drawable as if the view were h
        // wide and w tall, which matches the rotated canvas.
        super.onSizeChanged(h, w, oldh, oldw);
    }
}
