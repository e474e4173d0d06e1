/*
 * Holds the settings and view for a toast drawn in its own window and hands it to the CustomTN
 * singleton for display. The setters fill the public fields and return this for chaining, and show
 * moves to the main thread before enqueueing. createLayoutParams and getWindowManager build the
 * window description from these fields, with ActivityToast overriding both.
 */
package com.talreren.za_toast.toast.toast_type;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talreren.za_toast.toast.R;
import com.talreren.za_toast.toast.toast_type.inter.IToast;
import com.talreren.za_toast.toast.utils.Util;

public class CustomToast implements IToast, Cloneable {

    /**
     * Static counter shared by all instances; shouldUseActivityToast turns true once it reaches 5.
     */
    public static long showCount = 0;

    public static void showToast(CustomToast toast) {
        toast.showNow();
    }

    public final void showNow() {
        CustomTN.getInstance().enqueue(this);
    }

    public static void cancelActivity(Activity activity) {
        CustomTN.getInstance().cancelActivity(activity);
    }

    public static void cancelAll() {
        CustomTN.getInstance().cancelAll();
    }

    public static boolean shouldUseActivityToast() {
        return showCount >= 5;
    }

    public Context context;

    public View view;

    public boolean showing;
    /**
     * 默认的动画样式
     */
    public int animation = android.R.style.Animation_Toast;
    /**
     * 默认 toast 位置
     */
    public int gravity = Gravity.CENTER;

    public int width = WindowManager.LayoutParams.WRAP_CONTENT;
    public int height = WindowManager.LayoutParams.WRAP_CONTENT;
    public int xOffset;
    public int yOffset;

    public int duration = 2000;
    public int type;
    public CharSequence text;

    /**
     * The context must be non-null, since getSystemService is called on it; if no inflater is
     * returned, view stays null.
     */
    public CustomToast(@NonNull Context context) {
        this.context = context;
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (layoutInflater == null) {
            return;
        }

        view = layoutInflater.inflate(R.layout.a, null);
    }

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
    public CustomToast clone() {
        CustomToast customToast = null;
        try {
            customToast = (CustomToast) super.clone();
            customToast.context = context;
            customToast.view = view;
            customToast.duration = duration;
            customToast.animation = animation;
            customToast.gravity = gravity;
            customToast.height = height;
            customToast.width = width;
            customToast.xOffset = xOffset;
            customToast.yOffset = yOffset;
            customToast.type = type;
            customToast.text = text;
            if (view != null) {
                // The text reaches the view only at clone time; setText alone leaves the view
                // untouched.
                TextView  messageView = view.findViewById(R.id.a);
                 if (messageView != null){
                     messageView.setText(text);
                 }
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return customToast;
    }

    public Context getContext() {
        return context;
    }

    public int getDuration() {

        return duration;
    }

    public int getGravity() {
        return gravity;
    }

    public int getType() {
        return type;
    }

    public CharSequence getText() {
        return text;
    }

    public View getView() {
        return view;
    }

    public WindowManager.LayoutParams createLayoutParams() {
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The window takes no focus, lets touches pass and keeps the screen on while it is shown.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        params.format = PixelFormat.TRANSLUCENT;

        if (Util.isVivo()) {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST;
        }

        // Size, animation, gravity and offsets come straight from the fields; for example gravity
        // CENTER with offsets 0 and 0 places the window at the screen center.
        params.height = height;
        params.width = width;

        params.windowAnimations = animation;

        params.gravity = gravity;
        params.x = xOffset;
        params.y = yOffset;
        return params;
    }

    public WindowManager getWindowManager() {
        // Uses the application context's window service; returns null when context is null or the
        // lookup throws.
        if (context == null) {
            return null;
        }
        try {
            return (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }


    @Override
    public void show() {
        // Off the main thread, the show is posted to the main Looper so enqueueing happens there;
        // on the main thread the toast is enqueued at once.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    CustomToast.showToast(CustomToast.this);
                }
            });
        } else {
            showNow();
        }

    }

    public boolean isShowing() {
        // A set showing flag alone is not enough: the view must exist and Android must report it
        // as shown.
        return showing && view != null && view.isShown();
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
