/*
 * Provides a pull-to-refresh header for SmartRefreshLayout that hides the inherited progress view
 * and shows its own spinner left of android.R.id.widget_frame, while a title and arrow follow the
 * refresh state. The constructor builds the views and fills the six text fields, so they hold
 * values before any callback. onStateChanged sets the title and arrow, onStartAnimator reveals the
 * spinner, and onFinish and onDetachedFromWindow hide it again, so the spinner shows from the
 * start of a refresh until it finishes or the header detaches.
 */
package com.talreren.common.widget.smart_refresh_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.talreren.base.util.DensityUtils;
import com.talreren.base.widget.recyclerview.xrecylerview.SimpleViewSwitcher;
import com.talreren.common.R;

/**
 * 自定义SmartRefreshLayout头部Header
 */
public class ZASmartRefreshLayoutHeader extends InternalClassics<ZASmartRefreshLayoutHeader> implements RefreshHeader {
    /**
     * Wraps the ProgressBar shown during a refresh; visibility is toggled on this switcher, not on
     * the bar inside it.
     */
    public SimpleViewSwitcher loadingSwitcher;

    /**
     * Title texts for each phase. The fields are public and are read again at each callback, so
     * changing one after construction takes effect at the next matching state.
     */
    public String pullDownText;
    public String loadingText;
    public String releaseText;
    public String finishSuccessText;
    public String finishFailText;
    public String refreshingText;


    public ZASmartRefreshLayoutHeader(Context context) {
        this(context, null);
    }

    public ZASmartRefreshLayoutHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZASmartRefreshLayoutHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadingSwitcher = new SimpleViewSwitcher(context);
        mProgressView.setVisibility(GONE);
        loadingSwitcher.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle));
        // Copies mProgressView's layout params for the spinner's size, then anchors the spinner left
        // of android.R.id.widget_frame with a 20dp gap.
        RelativeLayout.LayoutParams lpPro = new RelativeLayout.LayoutParams(mProgressView.getLayoutParams());
        lpPro.addRule(RelativeLayout.CENTER_VERTICAL);
        lpPro.addRule(RelativeLayout.LEFT_OF, android.R.id.widget_frame);
        lpPro.rightMargin = DensityUtils.dpToPx(context, 20);
        addView(loadingSwitcher, lpPro);
        // The arrow's own params are edited in place and set back, so the view requests layout
        // with the same 20dp right gap as the spinner.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        lpArrow.rightMargin = DensityUtils.dpToPx(context, 20);
        mArrowView.setLayoutParams(lpArrow);
        // The spinner stays hidden at runtime until onStartAnimator runs. In the layout editor it stays visible,
        // so the preview matches the refreshingText set below.
        if (!isInEditMode()) {
            loadingSwitcher.setVisibility(GONE);
        }
        mTitleText.setTextColor(ContextCompat.getColor(context, R.color.r));

        //刷新头部样式，颜色、图标、背景
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.c2);
        mFinishDuration = ta.getInt(R.styleable.g2, mFinishDuration);
        // The spinner style is read as an ordinal into SpinnerStyle.values(), so an integer
        // outside that range throws ArrayIndexOutOfBoundsException during construction.
        mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.e2, mSpinnerStyle.ordinal())];
        if (ta.hasValue(R.styleable.f2)) {
            mArrowView.setImageDrawable(ta.getDrawable(R.styleable.f2));
        } else {
            mArrowView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.C));
        }
        // An explicit size arrives in pixels and is applied with COMPLEX_UNIT_PX; without one,
        // setTextSize(15) is taken by Android as 15sp.
        if (ta.hasValue(R.styleable.o2)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.o2, DensityUtil.dp2px(15)));
        } else {
            mTitleText.setTextSize(15);
        }
        if (ta.hasValue(R.styleable.h2)) {
            super.setPrimaryColor(ta.getColor(R.styleable.h2, 0));
        }
        if (ta.hasValue(R.styleable.d2)) setAccentColor(ta.getColor(R.styleable.d2, 0));
        // String resources give every text a default first, so each has a value even when no
        // attribute is set; the six checks below then override them one by one.
        pullDownText = context.getString(R.string.D);
        loadingText = context.getString(R.string.H);
        releaseText = context.getString(R.string.G);
        finishSuccessText = context.getString(R.string.F);
        finishFailText = context.getString(R.string.E);
        refreshingText = context.getString(R.string.I);
        if (ta.hasValue(R.styleable.l2)) {
            pullDownText = ta.getString(R.styleable.l2);
        }
        if (ta.hasValue(R.styleable.k2)) {
            loadingText = ta.getString(R.styleable.k2);
        }
        if (ta.hasValue(R.styleable.n2)) {
            releaseText = ta.getString(R.styleable.n2);
        }
        if (ta.hasValue(R.styleable.j2)) {
            finishSuccessText = ta.getString(R.styleable.j2);
        }
        if (ta.hasValue(R.styleable.i2)) {
            finishFailText = ta.getString(R.styleable.i2);
        }
        if (ta.hasValue(R.styleable.m2)) {
            refreshingText = ta.getString(R.styleable.m2);
        }
        ta.recycle();
        // At runtime the title starts on pullDownText, the text of the first drag state; the
        // editor shows refreshingText to match the spinner left visible there.
        mTitleText.setText(isInEditMode() ? refreshingText : pullDownText);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Only the title and arrow change here; the spinner is left to onStartAnimator and
        // onFinish. PullDownToRefresh is the only case that shows the arrow again after Refreshing
        // or Loading hid it, and it turns the arrow back to 0 after ReleaseToRefresh set -180.
        // States in the default branch keep the title, so the text from onFinish stays.
        switch (newState) {
            case PullDownToRefresh:
                mTitleText.setText(pullDownText);
                mArrowView.setVisibility(VISIBLE);
                mArrowView.animate().rotation(0);
                break;
            case Refreshing:
            case RefreshReleased:
                mTitleText.setText(refreshingText);
                mArrowView.setVisibility(GONE);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(releaseText);
                mArrowView.animate().rotation(-180);
                break;
            case Loading:
                mArrowView.setVisibility(GONE);
                mTitleText.setText(loadingText);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        //刷新开始动画
        // The visibility check skips a redundant call when this runs again during the same
        // refresh.
        if (loadingSwitcher.getVisibility() != VISIBLE) {
            loadingSwitcher.setVisibility(VISIBLE);
        }
    }

    /**
     * The result text is set before the spinner hides, and the superclass's return value is passed
     * on; SmartRefreshLayout reads it as the milliseconds to keep the header shown before closing.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        //结束刷新，展示成功|失败文案
        if (success) {
            mTitleText.setText(finishSuccessText);
        } else {
            mTitleText.setText(finishFailText);
        }
        loadingSwitcher.setVisibility(GONE);
        return super.onFinish(layout, success);
    }

    /**
     * A header that detaches mid-refresh and is attached again shows no spinner until
     * onStartAnimator runs again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        loadingSwitcher.setVisibility(GONE);
    }
}
