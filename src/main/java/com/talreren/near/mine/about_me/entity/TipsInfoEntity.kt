/*
 * Holds the text and highlight positions of a row's leading tip. Equality depends on both fields'
 * values, which feeds into AboutMeInfoEntity's comparison.
 */
package com.talreren.near.mine.about_me.entity

import com.talreren.network.entity.BaseEntity

/**
 *Package:com.talreren.near.mine.about_me.entity
 *description:显示前面的图文提示语
 */
class TipsInfoEntity : BaseEntity() {
    /**
     * Every instance returns the same constant key, so the key never tells two tips apart.
     */
    override fun uniqueKey(): Array<String> = arrayOf("")

    /**
     * 提示文案
     */
    private var tipContent: String? = null

    /**
     * 高亮位置
     */
    private var styleList: ArrayList<HighlightPositionEntity>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TipsInfoEntity) return false
        if (tipContent != other.tipContent) return false
        // The lists are compared in order, element by element, and a null list equals only another
        // null list.
        if (styleList != other.styleList) return false
        return true
    }

    override fun hashCode(): Int {
        var result = tipContent?.hashCode() ?: 0
        result = 31 * result + (styleList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TipsInfoEntity(tipContent=$tipContent, styleList=$styleList)"
    }
}
