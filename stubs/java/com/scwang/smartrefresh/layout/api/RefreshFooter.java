// Stand-in for SmartRefreshLayout v1's RefreshFooter (com.scwang.smartrefresh, not served here), with
// the compact method names the app's footer implements: a(layout, old, new) on every state change,
// b(layout, height, maxDragHeight) when loading starts, i(layout, success) when it ends (returns how
// many ms to keep the footer shown), d(noMoreData) to show or clear "no more data".
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
    void a(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    void b(RefreshLayout layout, int height, int maxDragHeight);

    int i(RefreshLayout layout, boolean success);

    boolean d(boolean noMoreData);
}
