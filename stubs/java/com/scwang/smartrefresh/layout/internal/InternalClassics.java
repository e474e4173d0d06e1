// Stand-in for SmartRefreshLayout v1's InternalClassics (com.scwang.smartrefresh, not served here):
// the base of the classic header and footer, written from the app's subclasses. A row at least
// 60dp high: title text mTitleText in a centred box (id android.R.id.widget_frame), arrow
// mArrowView and progress image mProgressView to its left. setPrimaryColor(colour) sets the
// background, setAccentColor(colour) text, arrow and progress; mFinishDuration = ms the finish text
// stays, mSpinnerStyle = SpinnerStyle.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class InternalClassics<T extends InternalClassics<?>> extends RelativeLayout {
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected TextView mTitleText;
    protected ImageView mArrowView;
    protected ImageView mProgressView;
    protected int mFinishDuration = 500;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * dp));
        LinearLayout centre = new LinearLayout(context);
        centre.setId(android.R.id.widget_frame);
        centre.setGravity(Gravity.CENTER);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xFF666666);
        centre.addView(mTitleText);
        LayoutParams lpCentre = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCentre.addRule(CENTER_IN_PARENT);
        addView(centre, lpCentre);
        mArrowView = new ImageView(context);
        mProgressView = new ImageView(context);
        for (ImageView v : new ImageView[]{mArrowView, mProgressView}) {
            LayoutParams lp = new LayoutParams((int) (20 * dp), (int) (20 * dp));
            lp.addRule(CENTER_VERTICAL);
            lp.addRule(LEFT_OF, android.R.id.widget_frame);
            lp.rightMargin = (int) (20 * dp);
            addView(v, lp);
        }
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    /** Primary colour: the background. */
    public T setPrimaryColor(int color) {
        setBackgroundColor(color);
        return self();
    }

    /** Accent colour: text, arrow and progress. */
    public T setAccentColor(int color) {
        mTitleText.setTextColor(color);
        mArrowView.setColorFilter(color);
        mProgressView.setColorFilter(color);
        return self();
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) setPrimaryColor(colors[0]);
        if (colors.length > 1) setAccentColor(colors[1]);
    }

    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }

    /** Refreshing or loading starts: the progress image spins. */
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        mProgressView.startAnimation(spin);
    }

    /** Refreshing or loading more ends; returns how long (ms) the layout keeps this view shown. */
    public int onFinish(RefreshLayout layout, boolean success) {
        mProgressView.clearAnimation();
        return mFinishDuration;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mProgressView.clearAnimation();
    }
}
