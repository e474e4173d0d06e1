// Replacement for the pager-tab indicator library that the app keeps repackaged under
// com.talreren.common.widget.magicindicator (no registry here serves it): the types that
// MagicIndicator, FragmentContainerHelper and ScaledAnimationTitleIndicator use, members they call.
package com.talreren.common.widget.magicindicator.buildins;

import android.content.Context;

public final class UIUtil {
    private UIUtil() {
    }

    /** dp to px, rounded. */
    public static int dip2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5);
    }
}
