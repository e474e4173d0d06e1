/*
 * A text view styled as a refresh-count tip that starts invisible and owns a helper that slides
 * and fades it out. The constructor builds the helper as an anonymous subclass whose
 * startAnimation also reports onTipStateChanged(false) to the listener set with
 * setOnTipStateChange, if there is one. That report is sent even when the helper's enabled flag is
 * false and no animation actually runs.
 */
package com.talreren.business.widget.refresh_tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Desc: 使用此TextView提示刷新数据条数
 */

public class RefreshTipsTextView extends AppCompatTextView{

    public OnTipStateChange tipStateChange;
    public RefreshTipsLayoutHelper helper;

    public RefreshTipsTextView(Context context) {
        this(context, null);
    }

    public RefreshTipsTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshTipsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle();
        // The helper targets this view, so its height is what the upward slide is measured from.
        helper = new RefreshTipsLayoutHelper(this) {
            @Override
            public void startAnimation() {
                super.startAnimation();
                // The listener is read at the moment of each call, so one set after construction
                // is still notified.
                if (getTipStateChange(RefreshTipsTextView.this) != null) {
                    getTipStateChange(RefreshTipsTextView.this).onTipStateChanged(false);
                }
            }
        };
    }

    /**
     * Final because the constructor calls it. The tip starts INVISIBLE.
     */
    public final void initStyle() {
        setBackgroundColor(0xFFFFD79E);
        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        setTextColor(0xFFE39542);
        setTextSize(13);
        invalidate();
        setVisibility(INVISIBLE);
    }

    public void setOnTipStateChange(OnTipStateChange tipStateChange) {
        this.tipStateChange = tipStateChange;
    }

    /**
     * A static accessor that lets the anonymous helper read the listener through the outer
     * instance.
     */
    public static OnTipStateChange getTipStateChange(RefreshTipsTextView view) {
        return view.tipStateChange;
    }

    /**
     * tip出现和隐藏的状态回掉
     */
    public interface OnTipStateChange {
        /**
         * Within these files only false is ever reported, from the helper's startAnimation.
         */
        void onTipStateChanged(boolean visible);
    }
}
