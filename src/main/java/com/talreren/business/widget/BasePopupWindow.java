/*
 * Popup base that inflates a subclass layout as its content, sizes it (full width and wrapped
 * height unless overridden), gives it a transparent background and registers itself as its own
 * dismiss listener. The constructor calls getLayoutId and then initViews, so subclasses look up
 * child views with findView inside initViews. The host window is held weakly; setWindowAlpha
 * changes its alpha and dismissal puts it back to 1.
 */
package com.talreren.business.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.ref.WeakReference;

/**
 * 封装PopupWindow基类，处理基类里加载View布局、findViewById等
 */
public abstract class BasePopupWindow extends PopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Weak so the popup does not keep the window reachable; setWindowAlpha does nothing once the
     * reference is cleared.
     */
    public WeakReference<Window> windowRef;

    public BasePopupWindow(Activity activity) {
        this(activity, true, false, null);
    }

    /**
     * getLayoutId, getPopupWidth, getPopupHeight and initViews are called here, before any
     * subclass field initializers have run, so overrides must not rely on subclass fields.
     */
    public BasePopupWindow(Activity activity, boolean focusable, boolean outsideTouchable, Bundle extras) {
        new WeakReference<>(activity);
        windowRef = new WeakReference<>(activity.getWindow());
        View contentView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        setContentView(contentView);
        setWidth(getPopupWidth());
        setHeight(getPopupHeight());
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);

        setFocusable(focusable);
        setOutsideTouchable(outsideTouchable);
        setOnDismissListener(this);
        initViews();
    }

    public abstract int getLayoutId();

    public <T extends View> T findView(int id) {
        View contentView = getContentView();
        return contentView.findViewById(id);
    }

    public abstract void initViews();

    public int getPopupHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getPopupWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setWindowAlpha(float alpha) {
        Window window = windowRef.get();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = alpha;
        window.setAttributes(lp);
    }

    /**
     * Restores full opacity on every dismissal, undoing any dimming a caller applied through
     * setWindowAlpha.
     */
    @Override
    public void onDismiss() {
        setWindowAlpha(1);
    }
}
