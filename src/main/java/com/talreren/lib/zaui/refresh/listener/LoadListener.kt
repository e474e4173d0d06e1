/*
 * Callbacks for refresh and load-more, each given a times count.
 */
package com.talreren.lib.zaui.refresh.listener

/**
 * 刷新和加载的监听
 */
interface LoadListener {
    fun refresh(times: Int)
    fun loadMore(times: Int)
}
