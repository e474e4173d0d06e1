package com.talreren.album.internal.utils;

import android.content.Context;

public final class UIUtils {

    private UIUtils() {
    }

    /**
     * Columns that fit the screen width with cells of about gridExpectedSize pixels; at least 1.
     */
    public static int spanCount(Context context, int gridExpectedSize) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int spanCount = Math.round((float) screenWidth / gridExpectedSize);
        return spanCount == 0 ? 1 : spanCount;
    }
}
