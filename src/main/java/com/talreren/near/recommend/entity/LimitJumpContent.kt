/*
 * Describes a jump card with an icon, title, subtitle, card type, optional direct-jump type and a
 * parameter string; equals, hashCode and toString cover all six fields, while uniqueKey uses none
 * of them.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class LimitJumpContent : BaseEntity() {
    /**
     * 图标
     */
    val iconUrl: String? = null

    /**
     * title
     */
    val title: String? = null

    /**
     * 副标题
     */
    val subTitle: String? = null

    /**
     * 跳转类型
     */
    val taskCardType = 0

    /**
     * 直跳类型
     */
    val taskDirectType: Int? = null

    /**
     * 参数
     */
    val param: String? = null

    /**
     * Returns an empty key array, so no field of this entity feeds the key.
     */
    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LimitJumpContent) return false

        if (iconUrl != other.iconUrl) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (taskCardType != other.taskCardType) return false
        if (taskDirectType != other.taskDirectType) return false
        if (param != other.param) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconUrl?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + taskCardType
        // A null taskDirectType adds 0, just as a value of 0 does, so those two hash alike even
        // though equals tells them apart; with every nullable field null and taskCardType 0, the
        // hash is 0.
        result = 31 * result + (taskDirectType ?: 0)
        result = 31 * result + (param?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LimitJumpContent(iconUrl=$iconUrl, title=$title, subTitle=$subTitle, taskCardType=$taskCardType, taskDirectType=$taskDirectType, param=$param)"
    }
}
