package com.talreren.common.widget.tab_layout;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

/**
 * Makes every tab the same width (width 0, weight 1) with fixed dp margins. As a Runnable, it
 * needs the tabs already added when it executes.
 */
public class TabLayoutUtil$1 implements Runnable {
    public TabLayout tabs;
    public int marginLeft;
    public int marginRight;

    @Override
    public void run() {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        Field tabStrip2 = null;
        // 不同版本的TabLayout中tab容器的字段名不同
        try {
            // getDeclaredField searches only the exact runtime class, so a TabLayout subclass
            // finds neither name and returns. If both names exist, slidingTabIndicator wins
            // because it is checked last.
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


        // Converted with the system display metrics rather than a context's; for example, 8dp at
        // density 3 gives 24px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginLeft, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginRight, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Padding is cleared so that only the margins separate the tabs.
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
