/*
 * Turns a view's height changes into keyboard opened or closed events for one listener, ignoring
 * changes no larger than a 100dp threshold.
 */
package com.talreren.common.widget.soft_input_listen;

import android.content.Context;

import com.talreren.base.util.DensityUtils;

/**
 * 监听键盘状态助手类
 */
public class SoftInputListenHelper {
    public int keyboardThreshold;// 键盘阈值
    public OnSoftInputListener listener;// 键盘状态监听

    public SoftInputListenHelper(Context context) {
        keyboardThreshold = DensityUtils.dpToPx(context, 100);
    }

    public void dispatchSizeChanged(int w, int h, int oldw, int oldh) {
        // A zero height reports nothing; this covers the first layout, where oldh is 0.
        if (h == 0 || oldh == 0 || listener == null) {
            return;
        }
        // Example at density 3, so a 300px threshold: a change from 1800 to 1000 reports shown,
        // and 1800 to 1700 reports nothing. Widths are ignored.
        if (h > oldh) {
            if (h - oldh > keyboardThreshold) {
                listener.onSoftInputChanged(false);
            }
        } else if (h < oldh) {
            if (oldh - h > keyboardThreshold) {
                listener.onSoftInputChanged(true);
            }
        }
    }

    /**
     * 监听键盘状态
     */
    public interface OnSoftInputListener {
        void onSoftInputChanged(boolean showed);
    }

    public void setListener(OnSoftInputListener listener) {
        this.listener = listener;
    }

}
