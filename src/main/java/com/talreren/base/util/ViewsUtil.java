/*
 * Provides a visible-fraction measure for a View and two click throttles built on RxBinding's
 * throttleFirst. throttleFirst passes the first click and drops any others until its window ends.
 * setOnClickListener uses the shared clickInterval, read once when the listener is registered, so
 * changing it only affects later registrations. setOnThrottledClickListener always uses one
 * second.
 */
package com.talreren.base.util;

import android.graphics.Rect;
import android.view.View;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ViewsUtil {

    public static int getClickInterval() {
        return clickInterval;
    }

    /**
     * 防抖动按钮点击间隔
     */
    public static int clickInterval = 1000;

    /**
     * 获取当前可视范围在整个View中占的比率
     * @param view  View
     * @return 0~1之间的比值
     */
    public static float getVisibleRatio(View view) {
        if (view == null) {
            return 0;
        }

        int height = view.getHeight();
        if (height == 0) {
            return 0;
        }

        Rect rect = new Rect();
        // 获取的是位于当前可视区域的界
        view.getLocalVisibleRect(rect);

        float visibleHeight;
        // Example: a 200-pixel view whose visible rect starts at top 50 yields 150 / 200 = 0.75.
        if (rect.top > 0) {
            // 顶部被遮挡
            visibleHeight = height - rect.top;
        } else {
            // A bottom of 0 or less means nothing is visible; at a bottom of height or more, only
            // the exact rect 0 to height returns 1.
            if (rect.bottom <= 0 || rect.bottom >= height) {
                // 完全可见或完全不可见
                return rect.top == 0 && rect.bottom == height ? 1 : 0;
            }
            // 底部被遮挡
            visibleHeight = rect.bottom;
        }

        // For top 0 and bottom 80 on a 200-pixel view the ratio is 80 / 200 = 0.4.
        return visibleHeight / height;
    }

    /**
     * 设置防抖动点击
     */
    public static void setOnThrottledClickListener(final View view, final View.OnClickListener clickListener) {
        // RxView.clicks installs its own click listener on the view, so subscribing replaces any
        // listener already set there.
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * 设置点击监听，clickInterval 毫秒内的重复点击被丢弃
     */
    public static void setOnClickListener(final View view, final View.OnClickListener clickListener) {
        RxView.clicks(view).throttleFirst(clickInterval, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }, Throwable::printStackTrace);
    }

    public static class PreventMultiClicksData {

        public PreventMultiClicksData() {
            ViewsUtil.getClickInterval();
        }
    }
}
