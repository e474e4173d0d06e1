// Stand-in for SmartRefreshLayout v1's RefreshLayout (com.scwang.smartrefresh, not served here): the
// layout as handed to header, footer and listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
