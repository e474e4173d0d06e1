/*
 * Shows centered toasts through the ZAToast library. Every show method ends in
 * showToastWithDuration. That method drops the call for a null context, null text or a destroyed
 * Activity, and otherwise prefers the top Activity over a non-Activity context. Durations of 0 and
 * 1 are codes for 2000 and 3500 ms, and any other value is taken as milliseconds. initToast hands
 * the Application to ZAToast for lifecycle registration.
 */
package com.talreren.base.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;

import androidx.annotation.StringRes;

import com.talreren.base.ActivityManager;
import com.talreren.za_toast.toast.ZAToast;
import com.talreren.za_toast.toast.toast_type.CustomToast;

public class ToastUtils {

    public static void cancelCustomToast(Activity activity) {
        CustomToast.cancelActivity(activity);
    }

    public static void cancelToast() {
        ZAToast.cancelAll();
    }

    public static void initToast(Application application) {
        ZAToast.registerLifecycle(application);
    }

    public static void showToastRes(final Context context, int resId) {
        showToastResWithDuration(context, resId, 2000);
    }

    public static void showToastResWithDuration(final Context context, @StringRes int messageId, int duration) {
        showToastWithDuration(context, context.getString(messageId), duration);
    }

    public static void showToastText(Context context, CharSequence text) {
        showToastWithDuration(context, text, 2000);
    }

    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        if (context == null || text == null) return;
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // A non-Activity context is swapped for the top Activity from ActivityManager when one
        // exists; otherwise the original context is kept.
        if (!(context instanceof Activity)) {
            Activity activity = ActivityManager.getInstance().getTopActivity();
            if (activity != null) {
                context = activity;
            }
        }
        ZAToast.makeToast(context)
                .setText(text)
                .setGravity(Gravity.CENTER, 0, 0)
                .setDuration(toDurationMillis(duration))
                .show();
    }

    /**
     * Example: 0 gives 2000, 1 gives 3500, and 5000 passes through as 5000.
     */
    public static int toDurationMillis(int duration) {
        switch (duration) {
            case 0:
                return 2000;
            case 1:
                return 3500;
            default:
                return duration;
        }
    }

    public static void showDelayedToastRes(final Context context, int resId) {
        // The string is resolved now, on the calling thread, and only the display is delayed.
        showDelayedToast(context, context.getString(resId));
    }

    public static void showDelayedToast(final Context context, final CharSequence message) {
        // Shows the message on the main thread 1000 ms after the call, for 3500 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showToastWithDuration(context, message, 3500);
            }
        }, 1000);
    }
}
