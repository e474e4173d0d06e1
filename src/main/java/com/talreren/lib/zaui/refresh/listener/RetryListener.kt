package com.talreren.lib.zaui.refresh.listener

/**
 * 重试事件的监听
 */
interface RetryListener {
    /**
     * loadState 变为 LoadState.Error 后，点击重试时调用
     */
    fun retry()
}
