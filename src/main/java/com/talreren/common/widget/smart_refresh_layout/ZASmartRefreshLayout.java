/*
 * Extends SmartRefreshLayout to tell an optional PreloadLoadingStateListener when loading or
 * refreshing starts and stops, and to reset or update an optional ZARecyclerViewItemVisibleHelper
 * around a refresh. Start is reported from setStateLoading, setStateRefreshing and
 * setStateDirectLoading. Stop is reported from notifyStateChanged when the state moves into a
 * finish or cancel state. Disabling load-more also clears auto load-more.
 */
package com.talreren.common.widget.smart_refresh_layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.talreren.common.widget.refresh.PreloadLoadingStateListener;
import com.talreren.common.widget.refresh.ZARecyclerViewItemVisibleHelper;

public class ZASmartRefreshLayout extends SmartRefreshLayout {

  /**
   * Receives true on start and false on finish or cancel; it may be null.
   */
  public PreloadLoadingStateListener preloadLoadingStateListener;
  public ZARecyclerViewItemVisibleHelper itemVisibleHelper;

  public ZASmartRefreshLayout(Context context) {
    this(context, null);
  }

  public ZASmartRefreshLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ZASmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void notifyStateChanged(RefreshState newState) {
    // mState is read before super.notifyStateChanged so the comparison uses its value from before
    // the call.
    // Notifications fire only when the state actually changes.
    RefreshState oldState = mState;
    super.notifyStateChanged(newState);
    if (oldState != newState) {
      // Both finish states report stop and update the helper; the two cancel states only report
      // stop and leave the helper alone.
      if (newState == RefreshState.RefreshFinish) {
        if (preloadLoadingStateListener != null) {
          preloadLoadingStateListener.onLoadingStateChanged(false);
        }
        if (itemVisibleHelper != null) {
          itemVisibleHelper.update();
        }
      } else if (newState == RefreshState.LoadFinish) {
        if (preloadLoadingStateListener != null) {
          preloadLoadingStateListener.onLoadingStateChanged(false);
        }
        if (itemVisibleHelper != null) {
          itemVisibleHelper.update();
        }
      } else if (newState == RefreshState.PullDownCanceled) {
        if (preloadLoadingStateListener != null) {
          preloadLoadingStateListener.onLoadingStateChanged(false);
        }
      } else if (newState == RefreshState.PullUpCanceled) {
        if (preloadLoadingStateListener != null) {
          preloadLoadingStateListener.onLoadingStateChanged(false);
        }
      }
    }
  }

  @Override
  public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
    // When disabling, mEnableAutoLoadMore is cleared before super.setEnableLoadMore runs. Enabling
    // leaves mEnableAutoLoadMore untouched.
    if (!enabled) {
      mEnableAutoLoadMore = false;
    }
    return super.setEnableLoadMore(enabled);
  }

  @Override
  public void setStateLoading() {
    // Unlike setStateDirectLoading, there is no old-state check here, so every call reports true.
    super.setStateLoading();
    if (preloadLoadingStateListener != null) {
      preloadLoadingStateListener.onLoadingStateChanged(true);
    }
  }

  @Override
  public void setStateRefreshing() {
    super.setStateRefreshing();
    if (preloadLoadingStateListener != null) {
      preloadLoadingStateListener.onLoadingStateChanged(true);
    }
    // A refresh resets the helper; the matching update comes in notifyStateChanged on
    // RefreshFinish.
    if (itemVisibleHelper != null) {
      itemVisibleHelper.reset();
    }
  }

  public void setPreloadLoadingStateListener(PreloadLoadingStateListener preloadLoadingStateListener) {
    this.preloadLoadingStateListener = preloadLoadingStateListener;
  }

  @Override
  public void setStateDirectLoading(boolean noAnim) {
    // The old mState is checked so loading is reported only when entering Loading, not on repeated
    // calls.
    RefreshState oldState = mState;
    super.setStateDirectLoading(noAnim);
    if (oldState != RefreshState.Loading) {
      if (preloadLoadingStateListener != null) {
        preloadLoadingStateListener.onLoadingStateChanged(true);
      }
    }
  }
}
