/*
 * Holds a leave-word (留言) configuration: the candidate message list, the male and female sample
 * URLs, and the VIP and non-VIP title texts, all nullable. Equality and hashing cover all six
 * fields, and uniqueKey turns the same six fields into strings.
 */
package com.talreren.near.recommend.entity

import com.talreren.business.entity.FormatStringEntity
import com.talreren.network.entity.BaseEntity

class LeaveWordConfig : BaseEntity() {
    /**
     * 留言列表
     */
    val leaveWords: List<String>? = null
    /**
     * 男用户示例url
     */
    val sampleUrlMale: String? = null
    /**
     * 女用户示例url
     */
    val sampleUrlFemale: String? = null
    /**
     * 非VIP title
     */
    val notVipTitle: FormatStringEntity? = null
    /**
     * 非VIP subtitle
     */
    val notVipSubtitle: String? = null
    /**
     * VIP title
     */
    val vipTitle: String? = null

    /**
     * Each entry is the field's toString, so a null field becomes the text "null", and notVipTitle
     * contributes whatever FormatStringEntity's toString yields. The female URL comes before the
     * male URL here, unlike the declaration order, so keep these positions stable if anything
     * compares keys index by index.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(
                leaveWords.toString(),
                sampleUrlFemale.toString(),
                sampleUrlMale.toString(),
                notVipTitle.toString(),
                notVipSubtitle.toString(),
                vipTitle.toString()
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveWordConfig) return false

        if (leaveWords != other.leaveWords) return false
        if (sampleUrlMale != other.sampleUrlMale) return false
        if (sampleUrlFemale != other.sampleUrlFemale) return false
        if (notVipTitle != other.notVipTitle) return false
        if (notVipSubtitle != other.notVipSubtitle) return false
        if (vipTitle != other.vipTitle) return false

        return true
    }

    /**
     * Folds the fields with a multiplier of 31 in the same order as equals, with null counted as
     * 0; an instance with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = leaveWords?.hashCode() ?: 0
        result = 31 * result + (sampleUrlMale?.hashCode() ?: 0)
        result = 31 * result + (sampleUrlFemale?.hashCode() ?: 0)
        result = 31 * result + (notVipTitle?.hashCode() ?: 0)
        result = 31 * result + (notVipSubtitle?.hashCode() ?: 0)
        result = 31 * result + (vipTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaveWordConfig(leaveWords=$leaveWords, sampleUrlMale=$sampleUrlMale, sampleUrlFemale=$sampleUrlFemale, notVipTitle=$notVipTitle, notVipSubtitle=$notVipSubtitle, vipTitle=$vipTitle)"
    }
}
