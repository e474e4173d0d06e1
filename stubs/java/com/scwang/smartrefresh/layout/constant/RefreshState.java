// Stand-in for SmartRefreshLayout v1's RefreshState (com.scwang.smartrefresh, not served here): the
// states the layout passes through and tells its header and footer about.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullUpToLoad, ReleaseToRefresh, ReleaseToLoad, Refreshing, Loading,
    RefreshReleased, LoadReleased, RefreshFinish, LoadFinish, PullDownCanceled, PullUpCanceled
}
