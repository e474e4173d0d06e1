/*
 * Relays page-scroll state and scroll progress to each registered MagicIndicator, in list order.
 * Each indicator forwards them to its navigator. The static getSafePositionData returns a tab's
 * position data, or builds data for an index outside the list by shifting the nearest end tab by
 * whole widths.
 */
package com.talreren.common.widget.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.talreren.common.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment导航容器辅助类
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FragmentContainerHelper {
    /**
     * The dispatch methods call every indicator in this list in iteration order. An indicator
     * receives events only while it is in the list.
     */
    public List<MagicIndicator> indicators = new ArrayList<MagicIndicator>();
    public ValueAnimator animator;

    public FragmentContainerHelper() {
        new AccelerateDecelerateInterpolator();
        new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dispatchScrollState(0);
                animator = null;
            }
        };
        new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                int index = (int) value; // int部分为position，小数部分为positionOffset
                float positionOffset = value - index;
                if (value < 0) { // 负数时向下取整
                    index = index - 1;
                    positionOffset = 1.0f + positionOffset;
                }
                dispatchScrolled(index, positionOffset, 0);
            }
        };
    }

    /**
     * The state goes unchanged to every indicator. Each one forwards it to its navigator only if a
     * navigator is set.
     */
    public final void dispatchScrollState(int state) {
        for (MagicIndicator magicIndicator : indicators) {
            magicIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Each indicator receives the same index, fractional offset and pixel offset, with no clamping
     * to the tab range.
     */
    public final void dispatchScrolled(int index, float positionOffset, int positionOffsetPixels) {
        for (MagicIndicator magicIndicator : indicators) {
            magicIndicator.onPageScrolled(index, positionOffset, positionOffsetPixels);
        }
    }

    /**
     * For an index in range it returns the stored object itself, not a copy. For an index out of
     * range it builds new data next to the nearest end tab, using that tab's width() as the step.
     * Example: three tabs of width 100 with the first tab's left at 0 and the last at 200. Index
     * -1 gives left -100, and index 4 gives left 400.
     */
    public static PositionData getSafePositionData(List<PositionData> list, int index) {
        if (index >= 0 && index <= list.size() - 1) {
            return list.get(index);
        }
        PositionData result = new PositionData();
        if (index < 0) {
            // Only the horizontal edges move. top and bottom are copied, so made-up tabs stay on
            // the row of the end tab. An empty list throws here.
            PositionData p = list.get(0);
            result.left = p.left + index * p.width();
            result.top = p.top;
            result.right = p.right + index * p.width();
            result.bottom = p.bottom;
            result.contentLeft = p.contentLeft + index * p.width();
            result.contentTop = p.contentTop;
            result.contentRight = p.contentRight + index * p.width();
            result.contentBottom = p.contentBottom;
        } else {
            PositionData p = list.get(list.size() - 1);
            // Converts the index into a distance past the last tab. Example: size 3 and index 4
            // gives 2, so the last tab is shifted two widths to the right.
            index = index - list.size() + 1;
            result.left = p.left + index * p.width();
            result.top = p.top;
            result.right = p.right + index * p.width();
            result.bottom = p.bottom;
            result.contentLeft = p.contentLeft + index * p.width();
            result.contentTop = p.contentTop;
            result.contentRight = p.contentRight + index * p.width();
            result.contentBottom = p.contentBottom;
        }
        return result;
    }
}
