/*
 * Three Runnables find by reflection the LinearLayout inside a TabLayout that holds the tab views.
 * They then give each tab zero padding, an equal share of width (width 0, weight 1) and horizontal
 * margins computed from dp values. Callers set the public fields before run, and the tasks can be
 * posted to run after layout, which CenterTabSpanTask needs because it reads tab widths. Each task
 * prints a stack trace and returns when the container cannot be found or read.
 */
package com.talreren.common.widget.tab_layout;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * 为tabLayout设置间距的工具类
 */
public class TabLayoutUtil {

    /**
     * Applies marginLeft and marginRight, both in dp, to every tab.
     */
    public static class SetTabMarginsTask implements Runnable {
        public TabLayout tabs;
        public int marginLeft;
        public int marginRight;

        @Override
        public void run() {
            // getClass gives the runtime class, and getDeclaredField only sees fields declared on
            // that class, so for a TabLayout subclass neither name is found and the task returns.
            Class<?> tabLayout = tabs.getClass();
            Field tabStrip = null;
            Field tabStrip2 = null;
            // 不同版本的TabLayout中tab容器的字段名不同
            try {
                // Both names are tried. When both exist the second one wins, and a missing name
                // only prints a stack trace.
                tabStrip2 = tabLayout.getDeclaredField("mTabStrip");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (tabStrip2 != null) {
                tabStrip = tabStrip2;
            }

            try {
                tabStrip2 = tabLayout.getDeclaredField("slidingTabIndicator");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            if (tabStrip2 != null) {

                tabStrip = tabStrip2;
            }
            if (tabStrip == null) {
                return;
            }
            // setAccessible lets get read a non-public field; without it get throws
            // IllegalAccessException and the task returns.
            tabStrip.setAccessible(true);
            LinearLayout llTab = null;

            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (llTab == null) {
                return;
            }


            // Uses the system display metrics and truncates: marginLeft 5 at density 2.75 gives
            // 13.75, cast to 13px.
            int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, Resources.getSystem().getDisplayMetrics());
            int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // New params replace the tab's existing ones, so any other margins or gravity on
                // the tab are dropped.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                params.leftMargin = left;
                params.rightMargin = right;
                child.setLayoutParams(params);
                child.invalidate();
            }
        }
    }

    /**
     * Sizes each tab's margins so that a span of side dp is centered in the tab's current width.
     */
    public static class CenterTabSpanTask implements Runnable {
        public TabLayout tabs;
        public int side;

        @Override
        public void run() {
            Class<?> tabLayout = tabs.getClass();
            Field tabStrip = null;
            Field tabStrip2 = null;
            // 不同版本的TabLayout中tab容器的字段名不同
            try {
                tabStrip2 = tabLayout.getDeclaredField("mTabStrip");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (tabStrip2 != null) {
                tabStrip = tabStrip2;
            }

            try {
                tabStrip2 = tabLayout.getDeclaredField("slidingTabIndicator");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            if (tabStrip2 != null) {

                tabStrip = tabStrip2;
            }
            if (tabStrip == null) {
                return;
            }
            tabStrip.setAccessible(true);
            LinearLayout llTab = null;

            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (llTab == null) {
                return;
            }


            int s = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, side, Resources.getSystem().getDisplayMetrics());


            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                //算出两边间距
                int edgeMargin = (int) ((child.getWidth() - s) / 2.0);
                // A tab no wider than the span, including an unmeasured one of width 0, ends the
                // whole loop. Its padding is already cleared but its params stay, and later tabs
                // are left untouched.
                if (edgeMargin <= 0) {
                    return;
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = edgeMargin;
                    params.rightMargin = edgeMargin;
                    child.setLayoutParams(params);
                    child.invalidate();
                }
            }
        }
    }

    /**
     * Puts side dp of margin on both sides of every tab.
     */
    public static class SetTabSideMarginTask implements Runnable {
        public TabLayout tabs;
        public int side;

        @Override
        public void run() {
            Class<?> tabLayout = tabs.getClass();
            Field tabStrip = null;
            Field tabStrip2 = null;
            // 不同版本的TabLayout中tab容器的字段名不同
            try {
                tabStrip2 = tabLayout.getDeclaredField("mTabStrip");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            if (tabStrip2 != null) {
                tabStrip = tabStrip2;
            }

            try {
                tabStrip2 = tabLayout.getDeclaredField("slidingTabIndicator");
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

            if (tabStrip2 != null) {

                tabStrip = tabStrip2;
            }
            if (tabStrip == null) {
                return;
            }
            tabStrip.setAccessible(true);
            LinearLayout llTab = null;

            try {
                llTab = (LinearLayout) tabStrip.get(tabs);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            if (llTab == null) {
                return;
            }


            int leftDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, side, Resources.getSystem().getDisplayMetrics());

            for (int i = 0; i < llTab.getChildCount(); i++) {
                View child = llTab.getChildAt(i);
                child.setPadding(0, 0, 0, 0);
                // A side of 0 or less ends the loop on the first tab, after clearing only that
                // tab's padding.
                if (leftDp <= 0) {
                    return;
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    params.leftMargin = leftDp;
                    params.rightMargin = leftDp;
                    child.setLayoutParams(params);
                    child.invalidate();
                }


            }
        }
    }
}
