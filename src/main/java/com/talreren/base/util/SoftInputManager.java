/*
 * Wraps InputMethodManager to hide or toggle the soft keyboard for an Activity. The three hide
 * methods differ only in which window token they pass: the decor view's, the focused view's, or a
 * given view's. Every toggle path, whether immediate, delayed or through ToggleSoftInputTask, ends
 * in toggleSoftInput2.
 */
package com.talreren.base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftInputManager {

    /**
     * 隐藏当前输入法
     *
     * @param activity activity
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view has no window token until the window is attached, so the call is skipped
        // instead of passing a null token.
        if (imm != null && activity.getWindow() != null && activity.getWindow().getDecorView()
                != null && activity.getWindow().getDecorView().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    public static void hideSoftInputFromFocus(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused there is no token to use, and nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager
                    .HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 强制隐藏输入法
     */
    public static void hideSoftInputFromView(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null && view.getWindowToken() != null) {
            // Flags of 0, unlike HIDE_NOT_ALWAYS, also hide a keyboard that was shown with
            // SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.requestLayout();
        }
    }

    /**
     * 设置延时后打开或关闭输入法
     */
    public static void toggleSoftInputDelayed(final Activity activity,
                                              long delay) {
        // Posting to the main looper runs the toggle on the UI thread whatever thread calls this;
        // the Activity stays referenced until the delay ends.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                toggleSoftInput2(activity);
            }
        }, delay);
    }

    /**
     * 打开或关闭输入法
     */
    public static void toggleSoftInput2(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown, so two
        // calls return to the starting state.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    /**
     * 切换输入法显示状态的任务
     */
    public static final class ToggleSoftInputTask implements Runnable {
        /**
         * Must be assigned before the task runs, since toggleSoftInput2 calls getSystemService on
         * it.
         */
        public Activity activity;

        @Override
        public void run() {
            SoftInputManager.toggleSoftInput2(activity);
        }
    }
}
