/*
 * Footer row that shows a small spinner and a line of text according to a load state. setState
 * switches among three states: loading shows the spinner and the loading text, complete hides the
 * whole footer, and no-more hides the spinner and shows the no-more text. noMoreHint is shared by
 * setState and setNoMoreHint, so a hint set at any time is used the next time the no-more state is
 * shown.
 */
package com.talreren.base.widget.recyclerview.xrecylerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.base.R;
import com.talreren.base.util.DensityUtils;

/**
 * XRecyclerView 默认的加载更多footer：加载中显示菊花和文案，加载完成隐藏，没有更多时只显示文案
 */
public class LoadingMoreFooter extends LinearLayout {
    /**
     * Values passed to setState; any other value is stored in state but changes no view.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    /**
     * Starts as complete, which matches the GONE visibility that initView leaves the footer in.
     */
    public int state = STATE_COMPLETE;
    public SimpleViewSwitcher progressView;
    public TextView textView;
    /**
     * Text of the no-more state; null keeps the default string.
     */
    public String noMoreHint;

    public LoadingMoreFooter(Context context) {
        super(context);
        initView();
    }

    /**
     * Runs from the constructor; subclasses may size the footer before calling super.
     */
    public void initView() {
        setGravity(Gravity.CENTER);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        int padding = DensityUtils.dpToPx(getContext(), 12);
        setPadding(0, padding, 0, padding);
        progressView = new SimpleViewSwitcher(getContext());
        int size = DensityUtils.dpToPx(getContext(), 20);
        progressView.setLayoutParams(new LayoutParams(size, size));
        // The spinner is a small platform ProgressBar held by the switcher, which stretches it to
        // fill the 20 dp square.
        progressView.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyleSmall));
        addView(progressView);
        textView = new TextView(getContext());
        textView.setText(getContext().getText(R.string.loading));
        textView.setTextColor(Color.GRAY);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtils.dpToPx(getContext(), 8);
        textView.setLayoutParams(lp);
        addView(textView);
        // Hidden until a state shows it, so an idle list has a 0-high footer row.
        setVisibility(GONE);
    }

    public void setNoMoreHint(String noMoreHint) {
        this.noMoreHint = noMoreHint;
        // Outside the no-more state only the field changes; the text is applied when
        // setState(STATE_NOMORE) runs.
        if (state == STATE_NOMORE) {
            textView.setText(noMoreHint != null ? noMoreHint : getContext().getString(R.string.xrecyclerview_no_more));
        }
    }

    public void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_LOADING:
                // The spinner is made visible again here because the no-more state hides it.
                progressView.setVisibility(VISIBLE);
                textView.setText(getContext().getText(R.string.loading));
                setVisibility(VISIBLE);
                break;
            case STATE_COMPLETE:
                // The text is reset to the loading string while the footer is hidden, and the
                // spinner's visibility is left as it was.
                textView.setText(getContext().getText(R.string.loading));
                setVisibility(GONE);
                break;
            case STATE_NOMORE:
                textView.setText(noMoreHint != null ? noMoreHint : getContext().getString(R.string.xrecyclerview_no_more));
                progressView.setVisibility(GONE);
                setVisibility(VISIBLE);
                break;
        }
    }
}
