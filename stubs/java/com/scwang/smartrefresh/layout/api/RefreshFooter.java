// Stand-in for SmartRefreshLayout v1's RefreshFooter (com.scwang.smartrefresh, not served here), with
// the methods the app's footer implements: onStateChanged(layout, old, new) on every state change,
// onStartAnimator(layout, height, maxDragHeight) when loading starts, onFinish(layout, success) when
// it ends (returns how many ms to keep the footer shown), setNoMoreData(noMoreData) to show or clear
// "no more data".
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    int onFinish(RefreshLayout layout, boolean success);

    boolean setNoMoreData(boolean noMoreData);
}
