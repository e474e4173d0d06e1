/*
 * Builds AlertDialog builders bound to a live activity. A passed Activity is used directly, and
 * any other context falls back to ActivityManager's top activity. A missing or destroyed activity
 * raises IllegalArgumentException.
 */
package com.talreren.base.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.talreren.base.ActivityManager;

public class DialogUtil {
    /**
     * 创建统一的builder
     *
     * @param context Context
     * @return AlertDialog.Builder
     */
    public static AlertDialog.Builder createBuilder(Context context) {
        // Every builder starts non-cancelable, so back presses and outside touches do not close it
        // unless the caller re-enables that.
        return new AlertDialog.Builder(resolveActivity(context)).setCancelable(false);
    }

    /**
     * 解析出正确的activity
     *
     * @param context Context
     * @return Activity
     */
    public static Activity resolveActivity(Context context) {
        Activity Activity;

        if (context instanceof Activity) {
            Activity = (Activity) context;
        } else {
            Activity = ActivityManager.getInstance().getTopBaseActivity();
        }

        if (Activity == null || Activity.isDestroyed()) {
            throw new IllegalArgumentException("CommonDialog build error -> activity not valid");
        }

        return Activity;
    }
}
