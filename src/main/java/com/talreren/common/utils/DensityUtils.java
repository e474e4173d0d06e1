package com.talreren.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes and dp conversions for common and the modules above it; the sizes come from
 * com.talreren.base.util.DensityUtils, the conversions without a context use the system's display
 * metrics.
 */
public class DensityUtils {

    public static int getScreenWidth(Context context) {
        return com.talreren.base.util.DensityUtils.getScreenWidth(context);
    }

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.talreren.base.util.DensityUtils.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return com.talreren.base.util.DensityUtils.getStatusBarHeight(context);
    }

    /**
     * Full height of the display in px, system bars included (HiddenViewDialog sizes its cover with it).
     */
    public static int getDensityPx(Context context) {
        return com.talreren.base.util.DensityUtils.getRealScreenHeight(context);
    }

    public static int dp2px(Context context, float dp) {
        return com.talreren.base.util.DensityUtils.dpToPx(context, dp);
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** sp → px with the system's font scale. */
    public static float sp2px(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    /** px → sp with the system's font scale. */
    public static float px2sp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().scaledDensity;
    }
}
