/*
 * RelativeLayout that reads changes in its own height as the soft keyboard opening or closing and
 * reports them to one optional listener.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 监听键盘的布局
 */
public class ObservableRelativeLayout extends RelativeLayout {

    public LayoutChangeListener layoutChangeListener;

    protected ObservableRelativeLayout() {
        super(null);
    }

    public ObservableRelativeLayout(Context context) {
        super(context);
    }

    public ObservableRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size pass has oldh of 0 and is skipped, so no callback fires on the initial
        // layout.
        if (oldh != 0) {
            // A taller view counts as the keyboard hidden; any other change, including a
            // width-only change with the same height, counts as shown. For example, going from
            // 1920 to 1100 reports onKeyboardShown, and going from 1100 to 1920 reports
            // onKeyboardHidden.
            if (h > oldh) {
                if (layoutChangeListener != null) {
                    layoutChangeListener.onKeyboardHidden();
                }
            } else {
                if (layoutChangeListener != null) {
                    layoutChangeListener.onKeyboardShown();
                }
            }
        }
    }

    public interface LayoutChangeListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    public void setLayoutChangeListener(LayoutChangeListener layoutChangeListener) {
        this.layoutChangeListener = layoutChangeListener;
    }
}
