/*
 * Converts density-independent pixels to pixels using the display density from the context's
 * resources.
 */
package com.talreren.lib.zaui.dialog.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dip转px
     *
     * @param dip 多个密度无关像素值
     */
    public static int dp2px(Context context, float dip) {

        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel: 10 dp
        // at density 2.75 gives 27.5, plus 0.5 casts to 28.
        return (int) (dpToPxFloat(context, dip) + 0.5f);

    }

    /**
     * dip转px
     *
     * @param dip 多个密度无关像素值
     */
    public static float dpToPxFloat(Context context, float dip) {

        // 获取当前手机的像素密度（1个dp对应几个px）
        float scale = context.getResources().getDisplayMetrics().density;

        return dip * scale;
    }
}
