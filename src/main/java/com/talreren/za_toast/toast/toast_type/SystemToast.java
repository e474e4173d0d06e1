/*
 * Holds the settings of one system toast and queues itself on SystemTN through show. The real
 * Toast is built only when display runs, cancel drops that Toast, and clone gives a copy with no
 * Toast of its own.
 */
package com.talreren.za_toast.toast.toast_type;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.talreren.za_toast.toast.toast_type.inter.IToast;

/**
 * A system Toast shown in turn through SystemTN's queue.
 */
public class SystemToast implements IToast, Cloneable {

    /**
     * Text toasts of the app in front show without the notification permission from Android 11.
     */
    public static boolean canShowWithoutPermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static void cancelAll() {
        SystemTN.getInstance().cancelAll();
    }

    public Context context;
    public View view;
    public CharSequence text;
    /**
     * Milliseconds; display maps it to a Toast length only coarsely, choosing LENGTH_LONG only
     * above 2000.
     */
    public int duration = 2000;
    /**
     * -1 means no gravity was set, so display leaves the system's position alone.
     */
    public int gravity = -1;
    public int xOffset;
    public int yOffset;
    public int type;
    private Toast toast;

    public SystemToast(Context context) {
        this.context = context;
    }

    @Override
    public IToast setView(View view) {
        this.view = view;
        return this;
    }

    @Override
    public IToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    @Override
    public IToast setText(CharSequence text) {
        this.text = text;
        return this;
    }

    @Override
    public void show() {
        SystemTN.getInstance().enqueue(this);
    }

    public int getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    /**
     * Puts the toast on screen; SystemTN hides it after getDuration milliseconds.
     */
    public void display() {
        // Example: a duration of 3500 gives LENGTH_LONG, while 2000 or less gives LENGTH_SHORT.
        toast = Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (view != null) {
            toast.setView(view);
        }
        if (gravity != -1) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        toast.show();
    }

    public void cancel() {
        // toast is null before display and after cancel, so a second cancel does nothing.
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    @Override
    public SystemToast clone() {
        try {
            SystemToast copy = (SystemToast) super.clone();
            // The copy shares every other field but not the shown Toast, so cancelling one toast
            // leaves the other's Toast alone.
            copy.toast = null;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that do not implement Cloneable, so
            // callers see null only in that case.
            return null;
        }
    }
}
