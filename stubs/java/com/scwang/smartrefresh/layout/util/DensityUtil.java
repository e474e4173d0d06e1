// Stand-in for SmartRefreshLayout v1's DensityUtil (com.scwang.smartrefresh, not served here):
// dp2px(dp) gives pixels at the system density.
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
