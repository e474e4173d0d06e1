package com.talreren.base.widget.recyclerview.xrecylerview;

/**
 * XRecyclerView 的下拉刷新与加载更多回调
 */
public interface OnLoadListener {
    /**
     * The header was pulled past its height and released.
     */
    void onRefresh();

    /**
     * The list came to rest with its last item on screen.
     */
    void onLoadMore();
}
