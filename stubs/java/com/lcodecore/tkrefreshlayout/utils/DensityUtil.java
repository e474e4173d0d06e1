// Stand-in for TwinklingRefreshLayout's DensityUtil (com.lcodecore, not served here): dp2px(context,
// dp) gives pixels.
package com.lcodecore.tkrefreshlayout.utils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
