/*
 * Base for dialogs pinned to the bottom of the screen at full width and content height. onCreate
 * sets the layout from getLayoutId, then calls initViews, initData, initListeners and
 * initDialogState in that order, then styles the window. Because the content view is set first,
 * subclasses can look up views in any hook. show and dismiss notify an optional listener after the
 * framework call.
 */
package com.talreren.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.talreren.common.R;

/**
 * 底部弹出dialog
 */
public abstract class BaseBottomDialog extends Dialog {

    public BottomDialogListener listener;

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.b);
    }

    public BaseBottomDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initViews();
        initData();
        initListeners();
        initDialogState();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.c);
        }

        // Not-focusable dialogs let outside touches reach the windows behind and drop the dim; all
        // other dialogs close on an outside tap.
        if (isNotFocusable()) {
            applyNotFocusable();
        } else {
            setCanceledOnTouchOutside(true);
        }
    }

    public boolean isNotFocusable() {
        return false;
    }

    public final void applyNotFocusable() {
        Window window = getWindow();
        if (window != null) {
            // FLAG_NOT_TOUCH_MODAL sends touches outside this window to the windows behind it
            // instead of consuming them.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    @Override
    public void show() {
        super.show();
        // listener is a public field; leaving it null means no callbacks.
        if (listener != null) {
            listener.onBottomShow();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (listener != null) {
            listener.onBottomDismiss();
        }
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void initData();

    public abstract void initListeners();

    public abstract void initDialogState();

    public interface BottomDialogListener {
        void onBottomShow();
        void onBottomDismiss();
    }

}
