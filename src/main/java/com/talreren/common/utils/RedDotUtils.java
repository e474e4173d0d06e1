/*
 * Shows a RedDotView as a plain 9dp dot with a 1dp stroke, or hides it with GONE; null views are
 * ignored.
 */
package com.talreren.common.utils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Px;
import androidx.core.content.ContextCompat;

import com.talreren.base.util.DensityUtils;
import com.talreren.common.R;
import com.talreren.common.widget.RedDotView;

/**
 * 红点相关的工具类
 */
public class RedDotUtils {
    public static void setDotSize(RedDotView view, @Px int size) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Assumes the view already has layout params, since getLayoutParams is used without a
        // check.
        params.width = size;
        params.height = size;
        view.setLayoutParams(params);
    }

    /**
     * 设置红点显示
     */
    public static void updateDotVisibility(RedDotView redDotView, boolean isDotShow) {
        if (redDotView == null) {
            return;
        }

        if (isDotShow) {
            // Text is cleared so the view shows a bare dot rather than a count.
            redDotView.setText("");
            redDotView.setBackgroundColor(ContextCompat.getColor(redDotView.getContext(), R.color.o));
            // Stroke color 0 is fully transparent, so the 1dp stroke is not visible.
            redDotView.setStrokeColor(0);
            redDotView.setStrokeWidth(DensityUtils.dpToPx(redDotView.getContext(), 1.0F));
            RedDotUtils.setDotSize(redDotView, DensityUtils.dpToPx(redDotView.getContext(), 9.0F));
            redDotView.setVisibility(View.VISIBLE);
        } else {
            // GONE also releases the dot's layout space.
            redDotView.setVisibility(View.GONE);
        }
    }
}
