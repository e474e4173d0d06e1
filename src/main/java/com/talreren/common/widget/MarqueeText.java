/*
 * Keeps marquee text scrolling by always claiming focus and ignoring focus and window-focus
 * changes.
 */
package com.talreren.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 跑马灯
 */

public class MarqueeText extends AppCompatTextView {
    public MarqueeText(Context context) {
        super(context);
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only while the view is focused or selected, so returning true
        // keeps it scrolling without real focus.
        return true;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // 忽略焦点变化，保持跑马灯滚动
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // 忽略窗口焦点变化，保持跑马灯滚动
    }
}
