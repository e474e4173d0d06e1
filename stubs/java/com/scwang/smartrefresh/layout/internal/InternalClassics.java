// Stand-in for SmartRefreshLayout v1's InternalClassics (com.scwang.smartrefresh, not served here):
// the base of the classic header and footer, written from the app's subclasses. A row at least
// 60dp high: title text e in a centred box (id android.R.id.widget_frame), arrow f and progress
// image g to its left. Compact names the app uses: t(colour) primary (background), m(colour)
// accent (text, arrow, progress), o = ms the finish text stays, c = SpinnerStyle.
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
    protected SpinnerStyle c = SpinnerStyle.Translate;
    protected TextView e;
    protected ImageView f;
    protected ImageView g;
    protected int o = 500;

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (60 * dp));
        LinearLayout centre = new LinearLayout(context);
        centre.setId(android.R.id.widget_frame);
        centre.setGravity(Gravity.CENTER);
        e = new TextView(context);
        e.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        e.setTextColor(0xFF666666);
        centre.addView(e);
        LayoutParams lpCentre = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpCentre.addRule(CENTER_IN_PARENT);
        addView(centre, lpCentre);
        f = new ImageView(context);
        g = new ImageView(context);
        for (ImageView v : new ImageView[]{f, g}) {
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
        return c;
    }

    /** Primary colour: the background. */
    public T t(int color) {
        setBackgroundColor(color);
        return self();
    }

    /** Accent colour: text, arrow and progress. */
    public T m(int color) {
        e.setTextColor(color);
        f.setColorFilter(color);
        g.setColorFilter(color);
        return self();
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) t(colors[0]);
        if (colors.length > 1) m(colors[1]);
    }

    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
    }

    /** Refreshing or loading starts: the progress image spins. */
    public void b(RefreshLayout layout, int height, int maxDragHeight) {
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(800);
        spin.setRepeatCount(Animation.INFINITE);
        spin.setInterpolator(new LinearInterpolator());
        g.startAnimation(spin);
    }

    /** Refreshing ends; returns how long (ms) the layout keeps this view shown. */
    public int onFinish(RefreshLayout layout, boolean success) {
        g.clearAnimation();
        return o;
    }

    /** Loading more ends (the footer's form of onFinish). */
    public int i(RefreshLayout layout, boolean success) {
        return onFinish(layout, success);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        g.clearAnimation();
    }
}
