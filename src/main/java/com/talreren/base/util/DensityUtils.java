/*
 * Converts between dp, sp and pixels using the display metrics of the given Context, and reads
 * screen and status bar sizes. The status bar height is cached in a static field after its first
 * successful lookup, and the title bar height builds on it.
 */
package com.talreren.base.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.talreren.base.R;

public class DensityUtils {

    public static int statusBarHeight;


    /**
     * dp转成px
     */
    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5, then 28.
        return (int) (dpToPxFloat(context, dp) + 0.5F);
    }

    /**
     * dp转成px
     */
    public static float dpToPxFloat(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return dp * scale;
    }

    public static int getRealScreenHeight(Context context) {
        int screenHeight;
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (windowManager != null) {
            // getRealMetrics reports the full display, including system decorations. The fallback
            // instead adds the status bar to the app-usable height.
            windowManager.getDefaultDisplay().getRealMetrics(dm);
            screenHeight = dm.heightPixels;
        } else {
            screenHeight = getScreenHeight(context) + getStatusBarHeight(context);
        }
        return screenHeight;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Once a positive height is cached, it is returned without another lookup. If the system
        // dimen is not found, the field stays 0 and every call repeats the lookup.
        if (statusBarHeight > 0) {

            return statusBarHeight;
        }

        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int getTitleBarHeight(Context context) {
       return getStatusBarHeight(context) + context.getResources().getDimensionPixelSize(R.dimen.b);
    }


    /**
     * px转换成sp
     */
    public static int pxToSp(Context context, float pxValue) {
        return (int) (pxToSpFloat(context, pxValue) + 0.5F);
    }

    /**
     * px转换成sp
     */
    public static float pxToSpFloat(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so sp conversions follow the system font
        // size setting while dp conversions do not.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / scale);
    }


    /**
     * sp转换成px
     */
    public static int spToPx(Context context, float spValue) {
        return (int) (spToPxFloat(context, spValue) + 0.5F);
    }

    /**
     * sp转换成px
     */
    public static float spToPxFloat(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (spValue * scale);
    }
}
