package com.talreren.near.recommend.ui.card

interface IRecommendCard {
    fun reset()

    // 刷新内容
    fun refresh()

    /**
     * pageType is -1 when the caller gives none.
     */
    fun setFileIdAndLoad(
        fileId: Long, pageType: Int = -1
    )

    fun pause()

    fun resume()

    /**
     * 设置内容是否正在刷新中
     */
    fun setRefreshing(isRefreshing: Boolean)

    /**
     * 滚动到视图顶部
     */
    fun scrollTop(
        animation: Boolean = true
    )
}
