/*
 * Holds a recommend-page guide tip: a jump guide code, a private direct-jump type, button text,
 * tip text and a sub tip. isEmpty, uniqueKey and equals each look at a different set of fields, so
 * changing one of them does not change the others.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class RecommendGuideTips : BaseEntity() {
    /**
     * 跳转引导
     */
    val guide: Int? = null
    /**
     * 直跳
     */
    private val directType: Int? = null
    /**
     * 按钮文案
     */
    val buttonContent: String? = null
    /**
     * 标签文案
     */
    val tips: String? = null
    /**
     * 副标签
     */
    val subTips: String? = null

    /**
     * subTips is ignored here, so a tip that carries only subTips counts as empty.
     */
    fun isEmpty() = guide == null && directType == null && buttonContent == null && tips == null

    /**
     * Keys from the same four fields that isEmpty checks, with null giving "null"; equals and
     * hashCode also compare subTips.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(
                guide.toString(),
                directType.toString(),
                buttonContent.toString(),
                tips.toString()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendGuideTips) return false

        if (guide != other.guide) return false
        if (directType != other.directType) return false
        if (buttonContent != other.buttonContent) return false
        if (tips != other.tips) return false
        if (subTips != other.subTips) return false

        return true
    }

    override fun hashCode(): Int {
        var result = guide?.hashCode() ?: 0
        result = 31 * result + (directType?.hashCode() ?: 0)
        result = 31 * result + (buttonContent?.hashCode() ?: 0)
        result = 31 * result + (tips?.hashCode() ?: 0)
        result = 31 * result + (subTips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecommendGuideTips(guide=$guide, directType=$directType, buttonContent=$buttonContent, tips=$tips, subTips=$subTips)"
    }

    /**
     * Declares no members; it gives a Companion receiver that extension functions can target.
     */
    companion object
}
