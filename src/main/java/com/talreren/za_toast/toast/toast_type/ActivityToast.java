/*
 * CustomToast variant whose window is added through the host Activity's WindowManager. Its layout
 * params keep the default window type of a new LayoutParams, and unlike the parent's params they
 * do not block touches.
 */
package com.talreren.za_toast.toast.toast_type;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class ActivityToast extends CustomToast {

    public ActivityToast(@NonNull Context context) {
        super(context);
    }

    @Override
    public WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Width and height are always WRAP_CONTENT here, ignoring the width and height fields, and
        // no window animation is set.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = getGravity();
        params.x = getXOffset();
        params.y = getYOffset();
        return params;
    }

    @Override
    public WindowManager getWindowManager() {
        // A non-Activity context yields a null WindowManager.
        if (context instanceof Activity) {
            return ((Activity) context).getWindowManager();
        }
        return null;
    }

}
