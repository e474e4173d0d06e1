// Stand-in for SmartRefreshLayout v1's RefreshHeader (com.scwang.smartrefresh, not served here), with
// the method names the app's header implements: onStateChanged on every state change,
// onStartAnimator(layout, height, maxDragHeight) when refreshing starts, onFinish(layout, success) when it ends
// (returns how many ms to keep the header shown).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    int onFinish(RefreshLayout layout, boolean success);
}
