/*
 * Passes a click to onSingleClick only when more than 1000 ms have passed since the last passed
 * click; ignored clicks don't restart that window.
 */
package com.talreren.common.utils;

import android.view.View;

import java.util.Calendar;

public abstract class NoDoubleClickListener implements View.OnClickListener {

    public long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onSingleClick(v);
        }

    }

    public abstract void onSingleClick(View v);
}
