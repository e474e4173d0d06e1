/*
 * A SmartRefreshLayout footer built on InternalClassics that swaps the stock progress view for a
 * SimpleViewSwitcher holding a ProgressBar and shows a text for each state. The constructor lays
 * out the switcher and arrow. It then reads timing, spinner style, arrow icon, text size, colours
 * and per-state texts from XML attributes, falling back to string resources. onStateChanged,
 * onStartAnimator and onFinish update the text, arrow and switcher as the layout moves through
 * pull, load and finish. After setNoMoreData(true), all three leave the no-more text in place and
 * the switcher hidden.
 */
package com.talreren.common.widget.smart_refresh_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.talreren.base.util.DensityUtils;
import com.talreren.base.widget.recyclerview.xrecylerview.SimpleViewSwitcher;
import com.talreren.common.R;

public class ZASmartRefreshLayoutFooter extends InternalClassics<ZASmartRefreshLayoutFooter> implements RefreshFooter {

  public SimpleViewSwitcher loadingSwitcher;
  /**
   * While true, the state callbacks leave the footer as setNoMoreData set it; only
   * setNoMoreData(false) clears it.
   */
  public boolean noMoreData = false;
  /**
   * Per-state texts, each taken from a string resource unless the matching XML attribute overrides
   * it.
   */
  public String pullUpText;
  public String releaseText;
  public String loadingText;
  public String refreshingText;
  public String finishText;
  public String failedText;
  public String noMoreText;

  public ZASmartRefreshLayoutFooter(Context context) {
    this(context, null);
  }

  public ZASmartRefreshLayoutFooter(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZASmartRefreshLayoutFooter(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    loadingSwitcher = new SimpleViewSwitcher(context);
    // mProgressView stays hidden. loadingSwitcher is added with a copy of mProgressView's layout
    // params, centred vertically, left of widget_frame with a 20dp gap.
    mProgressView.setVisibility(GONE);
    loadingSwitcher.setView(new ProgressBar(getContext(), null, android.R.attr.progressBarStyle));
    loadingSwitcher.setVisibility(GONE);

    RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(mProgressView.getLayoutParams());
    rlParams.addRule(CENTER_VERTICAL);
    rlParams.addRule(LEFT_OF, android.R.id.widget_frame);
    rlParams.rightMargin = DensityUtils.dpToPx(context, 20f);
    addView(loadingSwitcher, rlParams);

    // The arrow gets the same 20dp right gap as the switcher.
    RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
    lpArrow.rightMargin = DensityUtils.dpToPx(context, 20f);
    mArrowView.setLayoutParams(lpArrow);

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.O1);
    mFinishDuration = ta.getInt(R.styleable.S1, mFinishDuration);
    // The attribute value indexes SpinnerStyle.values(), so an out-of-range value throws. Without
    // the attribute, mSpinnerStyle keeps its ordinal.
    mSpinnerStyle = SpinnerStyle.values()[ta.getInt(R.styleable.Q1, mSpinnerStyle.ordinal())];
    if (ta.hasValue(R.styleable.R1)) {
      mArrowView.setImageDrawable(ta.getDrawable(R.styleable.R1));
    } else {
      mArrowView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.C));
    }
    if (ta.hasValue(R.styleable.b2)) {
      // An XML size is taken in pixels with a 15dp fallback; without the attribute, the size is 15
      // in setTextSize's default unit, scaled pixels.
      mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(R.styleable.b2, DensityUtil.dp2px(15)));
    } else {
      mTitleText.setTextSize(15);
    }

    // Colours go to the superclass only when given, so its own defaults stay otherwise.
    if (ta.hasValue(R.styleable.T1)) {
      super.setPrimaryColor(ta.getColor(R.styleable.T1, 0));
    }
    if (ta.hasValue(R.styleable.P1)) {
      super.setAccentColor(ta.getColor(R.styleable.P1, 0));
    }

    pullUpText = context.getString(R.string.B);
    releaseText = context.getString(R.string.C);
    loadingText = context.getString(R.string.H);
    refreshingText = context.getString(R.string.I);
    finishText = context.getString(R.string.z);
    failedText = context.getString(R.string.y);
    noMoreText = context.getString(R.string.A);

    if (ta.hasValue(R.styleable.Y1)) pullUpText = ta.getString(R.styleable.Y1);
    if (ta.hasValue(R.styleable.a2)) releaseText = ta.getString(R.styleable.a2);
    if (ta.hasValue(R.styleable.W1)) loadingText = ta.getString(R.styleable.W1);
    if (ta.hasValue(R.styleable.Z1)) refreshingText = ta.getString(R.styleable.Z1);
    if (ta.hasValue(R.styleable.V1)) finishText = ta.getString(R.styleable.V1);
    if (ta.hasValue(R.styleable.U1)) failedText = ta.getString(R.styleable.U1);
    if (ta.hasValue(R.styleable.X1)) noMoreText = ta.getString(R.styleable.X1);

    mTitleText.setTextColor(ContextCompat.getColor(context, R.color.r));
    // The layout editor preview shows the loading text; at run time the footer starts with the
    // pull-up text.
    mTitleText.setText(isInEditMode() ? loadingText : pullUpText);

    ta.recycle();
  }

  @Override
  public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    // With no more data, the no-more text and hidden arrow stay as setNoMoreData set them.
    if (noMoreData) return;
    // States not listed here, such as LoadFinish, leave text and arrow unchanged. Example: None
    // shows the arrow, then falls through to set the pull-up text and turn the arrow to 180
    // degrees; ReleaseToLoad turns it back to 0.
    switch (newState) {
      case None:
        mArrowView.setVisibility(VISIBLE);
        // 继续执行上拉加载的处理
      case PullUpToLoad:
        mTitleText.setText(pullUpText);
        mArrowView.animate().rotation(180);
        break;
      case Loading:
      case LoadReleased:
        mArrowView.setVisibility(GONE);
        mTitleText.setText(loadingText);
        break;
      case ReleaseToLoad:
        mTitleText.setText(releaseText);
        mArrowView.animate().rotation(0);
        break;
      case Refreshing:
        mTitleText.setText(refreshingText);
        mArrowView.setVisibility(GONE);
        break;
    }
  }

  @Override
  public void onStartAnimator(@NonNull RefreshLayout layout, int height, int extendHeight) {
    // With no more data, super.onStartAnimator is skipped and the switcher stays hidden.
    if (!noMoreData) {
      // The switcher is shown here and hidden again in onFinish.
      loadingSwitcher.setVisibility(VISIBLE);
      super.onStartAnimator(layout, height, extendHeight);
    }
  }

  @Override
  public boolean setNoMoreData(boolean noMoreData) {
    // Only a real change updates the views, so repeating the same value does nothing; true is
    // returned either way.
    if (this.noMoreData != noMoreData) {
      this.noMoreData = noMoreData;
      if (noMoreData) {
        mTitleText.setText(noMoreText);
        mArrowView.setVisibility(GONE);
        loadingSwitcher.setVisibility(GONE);
      } else {
        mTitleText.setText(pullUpText);
        mArrowView.setVisibility(VISIBLE);
      }
    }
    return true;
  }

  @Override
  public int onFinish(@NonNull RefreshLayout layout, boolean success) {
    loadingSwitcher.setVisibility(GONE);
    if (!noMoreData) {
      // With more data, this shows the finish or failed text and returns the superclass value;
      // with no more data it returns 0 and the no-more text stays.
      mTitleText.setText(success ? finishText : failedText);
      return super.onFinish(layout, success);
    }
    return 0;
  }

  @Override
  @Deprecated
  public void setPrimaryColors(@ColorInt int... colors) {
    // Colours pass to the superclass only for the FixedBehind spinner style; any other style
    // ignores them.
    if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
      super.setPrimaryColors(colors);
    }
  }
}
