/*
 * Drives a pull-to-refresh header from the moves and releases its list passes in. onMove grows or
 * shrinks the row and flips between normal and release-to-refresh; onRelease either starts
 * refreshing and holds the row open or collapses it; onReset collapses it after a refresh.
 * setState swaps the arrow, spinner and texts only when the state changes. Height changes other
 * than drags go through one ValueAnimator, cancelled before each new one.
 */
package com.talreren.base.widget.recyclerview.xrecylerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talreren.base.R;
import com.talreren.base.databinding.TalrerenLibraryRecyclerviewHeaderBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * XRecyclerView 默认的下拉刷新头部：箭头随下拉翻转，松手后显示菊花，完成后显示上次刷新时间。
 * The header row is 0 high at rest and grows with the pull (setVisibleHeight); getExpandedHeight
 * is the height of its content, which is the pull needed to refresh.
 */
public class ArrowRefreshHeader extends BaseHeaderView {
    public LinearLayout container;
    public ImageView arrowView;
    public SimpleViewSwitcher progressView;
    public TextView statusText;
    public TextView lastRefreshTimeText;
    public int state = STATE_NORMAL;
    public int expandedHeight;
    public ValueAnimator heightAnimator;

    public ArrowRefreshHeader(Context context) {
        super(context);
        container = TalrerenLibraryRecyclerviewHeaderBinding.inflate(LayoutInflater.from(context)).getRoot();
        arrowView = container.findViewById(R.id.listview_header_arrow);
        progressView = container.findViewById(R.id.listview_header_progressbar);
        statusText = container.findViewById(R.id.refresh_status_textview);
        lastRefreshTimeText = container.findViewById(R.id.last_refresh_time);
        setProgressStyle(android.R.attr.progressBarStyleSmall);
        progressView.setVisibility(GONE);
        // Added at height 0, so the header takes no space until pulled.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        // Measured once here with no limits, before any layout, so expandedHeight is known before
        // the first pull.
        container.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        expandedHeight = container.getMeasuredHeight();
    }

    /**
     * style is a ProgressBar style attribute, e.g. android.R.attr.progressBarStyleSmall.
     */
    @Override
    public void setProgressStyle(int style) {
        progressView.setView(new ProgressBar(getContext(), null, style));
    }

    @Override
    public void setArrowImageView(int resid) {
        arrowView.setImageResource(resid);
    }

    @Override
    public void setVisibleHeight(int height) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        // A negative height, from a large upward delta, is clamped to 0.
        lp.height = Math.max(height, 0);
        container.setLayoutParams(lp);
    }

    @Override
    public int getVisibleHeight() {
        return container.getLayoutParams().height;
    }

    @Override
    public int getExpandedHeight() {
        return expandedHeight;
    }

    @Override
    public boolean isAtTop() {
        // The header row is position 0, so it is attached only while the list shows its top.
        return isAttachedToWindow();
    }

    @Override
    public void onMove(float delta) {
        // An upward move on a closed header is ignored, so only a downward pull can open it.
        if (getVisibleHeight() > 0 || delta > 0) {
            setVisibleHeight((int) delta + getVisibleHeight());
            // Only states up to release-to-refresh are changed by moves; with expandedHeight 120,
            // height 130 means release-to-refresh and 110 means normal.
            if (state <= STATE_RELEASE_TO_REFRESH) {
                setState(getVisibleHeight() > expandedHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
            }
        }
    }

    /**
     * Pulled past the content height starts refreshing and keeps the header open; a shorter
     * pull closes it again.
     */
    @Override
    public void onRelease() {
        if (getVisibleHeight() > expandedHeight && state < STATE_REFRESHING) {
            setState(STATE_REFRESHING);
        }
        // Example with expandedHeight 120: released at 150 it refreshes and settles at 120;
        // released at 90 it returns to 0.
        smoothScrollTo(state == STATE_REFRESHING ? expandedHeight : 0);
    }

    @Override
    public void onReset() {
        // The row animates closed while the state resets to normal, restoring the arrow and hint
        // text; the last-refresh time stays visible.
        smoothScrollTo(0);
        setState(STATE_NORMAL);
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        // Returning early on an unchanged state keeps repeated moves from restarting the arrow
        // rotation and resetting the texts.
        if (state == this.state) {
            return;
        }
        switch (state) {
            case STATE_NORMAL:
                arrowView.setVisibility(VISIBLE);
                progressView.setVisibility(GONE);
                arrowView.animate().rotation(0).setDuration(180);
                statusText.setText(R.string.listview_header_hint_normal);
                break;
            case STATE_RELEASE_TO_REFRESH:
                arrowView.animate().rotation(180).setDuration(180);
                statusText.setText(R.string.listview_header_hint_release);
                break;
            case STATE_REFRESHING:
                arrowView.clearAnimation();
                arrowView.setVisibility(INVISIBLE);
                progressView.setVisibility(VISIBLE);
                statusText.setText(R.string.refreshing);
                break;
            case STATE_DONE:
                arrowView.setVisibility(INVISIBLE);
                progressView.setVisibility(GONE);
                statusText.setText(R.string.refresh_done);
                // Stamps the finish time in month-day hour:minute form into the last-refresh text,
                // which no other state hides again.
                String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
                lastRefreshTimeText.setText(getContext().getString(R.string.last_refresh_time, time));
                lastRefreshTimeText.setVisibility(VISIBLE);
                break;
        }
        // Values outside the four cases change no views but are still stored.
        this.state = state;
    }

    public final void smoothScrollTo(int destHeight) {
        if (heightAnimator != null) {
            // Cancelled first so two animators never write the height at once; the new one starts
            // from wherever the old one stopped.
            heightAnimator.cancel();
        }
        heightAnimator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        heightAnimator.setDuration(300);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        heightAnimator.start();
    }
}
