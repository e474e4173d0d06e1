/*
 * Holds one label's share data in seven mutable fields that default to zero or null until
 * assigned. Equality, hashing and string form cover every field. equals and hashCode walk the
 * fields in the same order, which differs from declaration order, so objects that are equal always
 * hash alike.
 */
package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

/**
 * desc 调研分享文案实体类
 */
class ResearchShareEntity : BaseEntity() {

    var labelCode: Int = 0

    var labelImg: String? = null

    var labelName: String? = null

    var labelTip: String? = null

    var labelTips: ArrayList<String>? = null

    var pushFastImg: String? = null

    var shareNum: Int = 0

    /**
     * Nullable fields compare with ==, so two nulls match and a null never equals a non-null
     * value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResearchShareEntity) return false
        if (labelCode != other.labelCode) return false
        if (labelName != other.labelName) return false
        if (labelImg != other.labelImg) return false
        if (labelTip != other.labelTip) return false
        if (labelTips != other.labelTips) return false
        if (shareNum != other.shareNum) return false
        return pushFastImg == other.pushFastImg
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, using 0 for null; Int
        // overflow wraps silently.
        var result = labelCode.hashCode()
        result = result * 31 + (labelName?.hashCode() ?: 0)
        result = result * 31 + (labelImg?.hashCode() ?: 0)
        result = result * 31 + (labelTip?.hashCode() ?: 0)
        result = result * 31 + (labelTips?.hashCode() ?: 0)
        result = result * 31 + shareNum.hashCode()
        result = result * 31 + (pushFastImg?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ResearchShareEntity(labelCode=$labelCode, labelName=$labelName, labelImg=$labelImg, labelTip=$labelTip, labelTips=$labelTips, shareNum=$shareNum, pushFastImg=$pushFastImg)"

    override fun uniqueKey() = emptyArray<String>()
}
