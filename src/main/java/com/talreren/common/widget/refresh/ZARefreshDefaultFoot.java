/*
 * Footer for the tkrefreshlayout pull-up, built in code as a centered row with a 30 dp spinner and
 * a label inside a 60 dp tall layout. The layout's callbacks drive its visibility: it starts
 * hidden, a pull-up beyond 0.6 of the range or startAnim shows it with the spinner, a smaller pull
 * hides it, and onFinish or reset hides it again.
 */
package com.talreren.common.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.IBottomView;
import com.talreren.base.R;
import com.talreren.base.util.DensityUtils;
import com.talreren.base.widget.recyclerview.xrecylerview.SimpleViewSwitcher;

public class ZARefreshDefaultFoot extends LinearLayout implements IBottomView {


    public TextView textView;
    public SimpleViewSwitcher progressSwitcher;

    public ZARefreshDefaultFoot(@NonNull Context context) {
        this(context, null);
    }

    public ZARefreshDefaultFoot(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZARefreshDefaultFoot(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullReleasing(float fraction, float maxBottomHeight) {

    }

    @Override
    public void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight) {

        // The magnitude is compared, so 0.7 or -0.7 shows the footer and 0.5 hides it.
        if (Math.abs(fraction) > 0.6f) {

            progressSwitcher.setVisibility(VISIBLE);
            textView.setText(getContext().getText(R.string.c));

            // 处于隐藏状态则显示
            if (View.VISIBLE != getVisibility()) {

                setVisibility(View.VISIBLE);
            }
        } else {

            // Hides the whole footer mid-pull without touching the spinner, which the next show or
            // reset sets again.
            setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {

        // Unlike reset, this leaves the label text as it was.
        progressSwitcher.setVisibility(View.GONE);
        setVisibility(View.GONE);
    }

    @Override
    public void reset() {

        progressSwitcher.setVisibility(View.GONE);
        textView.setText(getContext().getText(R.string.c));
        setVisibility(View.GONE);
    }

    @Override
    public void startAnim(float maxHeadHeight, float headerHeight, float bottomHeight) {

        progressSwitcher.setVisibility(VISIBLE);
        textView.setText(getContext().getText(R.string.c));
        setVisibility(View.VISIBLE);
    }

    public void initView(Context context) {
        setGravity(Gravity.CENTER);
        // Full width and 60 dp tall, converted to pixels for this context's density.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 60)));
        progressSwitcher = new SimpleViewSwitcher(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dpToPx(context, 30), DensityUtils.dpToPx(context, 30));
        progressSwitcher.setLayoutParams(layoutParams);
        // The spinner is a platform ProgressBar in its default style, handed to the switcher.
        progressSwitcher.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle));
        addView(progressSwitcher);
        textView = new TextView(getContext());
        textView.setText(getContext().getText(R.string.c));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.e));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 10 is in raw pixels, not dp, so the gap between spinner and text varies with screen
        // density.
        lp.setMargins(10, 0, 0, 0);
        textView.setLayoutParams(lp);
        addView(textView);
        // Starts hidden and appears only through onPullingUp or startAnim.
        setVisibility(View.GONE);
    }
}
