/*
 * Gives a PopupWindow a fully transparent background and makes it touchable both inside and
 * outside as soon as it is built. The constructors that take a Context or a content view end in
 * init, which calls the overridable initWindow.
 */
package com.talreren.base.widget.popup_window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

public class CommonPopupWindow extends PopupWindow {

    public CommonPopupWindow(Context context) {
        this(context, null);
    }

    public CommonPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Chains to the content-view constructor with no view and a zero width and height, so init
     * still runs.
     */
    public CommonPopupWindow() {
        this(null, 0, 0);
    }

    public CommonPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    public CommonPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        init();
    }

    public final void init() {
        initWindow();
    }

    /**
     * 透明背景，允许点击弹窗外部及内部
     */
    public void initWindow() {
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setTouchable(true);
    }
}
