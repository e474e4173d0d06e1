// Stand-in for SmartRefreshLayout v1's OnRefreshListener (com.scwang.smartrefresh, not served here).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout layout);
}
