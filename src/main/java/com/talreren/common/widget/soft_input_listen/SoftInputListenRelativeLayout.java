/*
 * Relays each size change of this RelativeLayout to a SoftInputListenHelper made in the
 * constructor, which reports keyboard shown or hidden to the listener set through
 * setOnSoftInputListener.
 */
package com.talreren.common.widget.soft_input_listen;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * 监听键盘状态的RelativeLayout
 */
public class SoftInputListenRelativeLayout extends RelativeLayout {
    public SoftInputListenHelper softInputHelper;

    public SoftInputListenRelativeLayout(Context context) {
        super(context);
        initHelper(context);
    }

    /**
     * Final, so a subclass cannot override this setup while the constructor calls it.
     */
    public final void initHelper(Context context) {
        softInputHelper = new SoftInputListenHelper(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (softInputHelper != null) {
            softInputHelper.dispatchSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSoftInputListener(SoftInputListenHelper.OnSoftInputListener listener) {
        softInputHelper.setListener(listener);
    }
}
