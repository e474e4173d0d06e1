package com.talreren.near.recommend.ui.card

/**滚动事件封装接口 */
interface IScrollListener {
    /**
     * 开始滚动
     */
    fun onScrollStart()

    /**
     * 停止滚动
     */
    fun onScrollStop()

    /**
     * 空闲状态
     */
    fun onScrollIdle()

    /**
     * 滚动到顶部
     */
    fun onScrollTop()

    /**
     * 滚动到底部
     */
    fun onScrollBottom()
}
