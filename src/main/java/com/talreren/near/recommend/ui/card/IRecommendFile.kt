/*
 * Extends the recommend card contract with profile state (avatar, name, vertical offset and
 * warning info) and with registration of click, scroll and show listeners, plus selection hooks
 * and a toggle for the avatar upload guide.
 */
package com.talreren.near.recommend.ui.card

/**
 * 资料卡片接口
 */
interface IRecommendFile : IRecommendCard {
    /**
     * 显示时的回调
     */
    fun setOnShowListener(listener: () -> Unit)

    /**
     * 是否可见
     */
    fun isVisible(): Boolean

    /**
     * 当前资料对应的头像和名称
     */
    val currentAvatar: String
    val currentName: String

    /**
     * 当前的纵向偏移
     */
    val offsetY: Int

    //警告信息
    val warningType: Int?
    val warningStr: String?

    fun setOnAvatarClick(listener: () -> Unit)
    fun setOnNameClick(listener: () -> Unit)

    /**
     * 警告
     */
    fun setOnWarningClick(listener: () -> Unit)

    /**
     * 设置点击监听
     */
    fun setViewClickListener(listener: IViewClickListener)

    /**
     * 设置滚动监听
     */
    fun setScrollListener(listener: IScrollListener)

    /**
     * 成为当前卡片 / 被划走
     */
    fun onSelected()

    /**
     * Counterpart of onSelected, for when the card is swiped away.
     */
    fun onDrop()

    /**
     * 显示上传头像引导
     */
    fun showAvatarGuide(show: Boolean)
}
