/*
 * Describes a card limit popup: an icon, several texts, a button label, a jump type with its
 * params, a tag image, the popup type and a list of task cards. All of these can be read from
 * outside but not set. isEmpty reports whether the core content fields are all absent, and equals,
 * hashCode and toString cover every field.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class CardLimitEntity : BaseEntity() {
    var iconUrl: String? = null
        private set
    var desc: String? = null
        private set
    var tips: String? = null
        private set
    var matchTips: String? = null
        private set
    var buttonContent: String? = null
        private set
    var directType: Int? = null //跳转类型
        private set
    var params: String? = null
        private set
    var tagUrl: String? = null
        private set
    //弹窗类型
    var type = 0
        private set
    var taskCardVoList: List<LimitJumpContent>? = null
        private set

    override fun uniqueKey(): Array<String> {
        // Returns no key parts, so no field contributes to the key.
        return arrayOf()
    }

    /**
     * True only when iconUrl, desc, tips, buttonContent, directType and params are all null.
     * matchTips, tagUrl, type and taskCardVoList are ignored, so an entity that holds only a
     * tagUrl still counts as empty.
     */
    val isEmpty: Boolean
        get() = iconUrl == null && desc == null && tips == null && buttonContent == null && directType == null && params == null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardLimitEntity) return false

        if (iconUrl != other.iconUrl) return false
        if (desc != other.desc) return false
        if (tips != other.tips) return false
        if (matchTips != other.matchTips) return false
        if (buttonContent != other.buttonContent) return false
        if (directType != other.directType) return false
        if (params != other.params) return false
        if (tagUrl != other.tagUrl) return false
        if (type != other.type) return false
        if (taskCardVoList != other.taskCardVoList) return false
        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, and each step multiplies by 31 before adding the next field, in
        // the same field order that equals compares.
        var result = iconUrl?.hashCode() ?: 0
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + (matchTips?.hashCode() ?: 0)
        result = 31 * result + (buttonContent?.hashCode() ?: 0)
        result = 31 * result + (directType?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (tagUrl?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        result = 31 * result + (taskCardVoList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CardLimitEntity(iconUrl=$iconUrl, desc=$desc, tips=$tips, matchTips=$matchTips, buttonContent=$buttonContent, directType=$directType, params=$params, tagUrl=$tagUrl, type=$type, taskCardVoList=$taskCardVoList)"
    }

}
