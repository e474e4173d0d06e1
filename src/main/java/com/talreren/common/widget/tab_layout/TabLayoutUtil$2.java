package com.talreren.common.widget.tab_layout;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * Centres a span of side dp inside each tab by deriving equal margins from the tab's measured
 * width.
 */
public class TabLayoutUtil$2 implements Runnable {
    public TabLayout tabs;
    public int side;

    @Override
    public void run() {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        Field tabStrip2 = null;
        // 不同版本的TabLayout中tab容器的字段名不同
        try {
            // getDeclaredField searches only the exact runtime class, so a TabLayout subclass
            // finds neither name and returns. slidingTabIndicator wins when both exist.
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
            // The first tab that is too narrow ends the whole loop, leaving the later tabs
            // unchanged.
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
