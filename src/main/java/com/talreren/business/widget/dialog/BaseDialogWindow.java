/*
 * Inflates a layout id into a dialog, sizes its window and lets the subclass wire up its views,
 * all from the constructor. Because initContent runs inside the constructor chain, a subclass's
 * getLayoutId and initViews execute before that subclass's field initializers and constructor
 * body, so they must not rely on its fields. Width and height come from overridable getters.
 */
package com.talreren.business.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.talreren.base.frame.activity.BaseActivity;
import com.talreren.base.frame.view.IToastView;
import com.talreren.base.util.ToastUtils;
import com.talreren.business.R;

/**
 * Dialog base class whose content view is inflated from a layout id.
 */

public abstract class BaseDialogWindow extends Dialog implements IToastView {
    public Context context;
    public View rootView;


    public BaseDialogWindow(Context context) {
        this(context, R.style.DialogWindowTheme);
    }

    public BaseDialogWindow(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // context is assigned first because initContent passes it on to applyWindowParams.
        initContent(context);
    }

    public abstract int getLayoutId();
    public abstract void initViews();

    @Override
    public void showToast(String message) {
        ToastUtils.showToastText(context, message);
    }

    public <T extends View> T findView(int id) {
        // Only valid after initContent; returns null when the id is not in the inflated tree.
        return rootView.findViewById(id);
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        if (context instanceof BaseActivity) {
            return (BaseActivity) context;
        } else {
            return null;
        }
    }

    public final void initContent(Context context) {
        // Inflated without a parent, so the root's XML layout params are not applied; the window
        // size comes from applyWindowParams instead.
        rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        setContentView(rootView);
        applyWindowParams(context);
        initViews();
    }

    public void applyWindowParams(Context context) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = getWindowWidth();
        layoutParams.x = 0;
        layoutParams.y = -20;
        layoutParams.height = getWindowHeight();
        getWindow().setAttributes(layoutParams);
    }
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
