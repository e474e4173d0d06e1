/*
 * Carries two FormatStringEntity descriptions, a FileQAInfo list and two tip strings as mutable
 * nullable fields, and gives them value equality over all five fields.
 */
package com.talreren.business.entity.profile

import com.talreren.business.entity.FormatStringEntity
import com.talreren.network.entity.BaseEntity

class QaModuleEntity : BaseEntity() {
    var totalQaDesc: FormatStringEntity? = null
    var commonQaDesc: FormatStringEntity? = null
    var qas:List<FileQAInfo>? = null
    var auditTips:String? = null
    var fillInQaTips:String? = null

    /**
     * Only the two descriptions and the list feed the key, each through toString, so a null field
     * becomes the text "null"; instances that differ only in their tip strings share a key while
     * equals still tells them apart.
     */
    override fun uniqueKey() = arrayOf(totalQaDesc.toString(),commonQaDesc.toString(),qas.toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QaModuleEntity) return false

        if (totalQaDesc != other.totalQaDesc) return false
        if (commonQaDesc != other.commonQaDesc) return false
        if (qas != other.qas) return false
        if (auditTips != other.auditTips) return false
        if (fillInQaTips != other.fillInQaTips) return false

        return true
    }

    /**
     * Folds the same five fields as equals with the 31 multiplier, a null counting as 0, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = totalQaDesc?.hashCode() ?: 0
        result = 31 * result + (commonQaDesc?.hashCode() ?: 0)
        result = 31 * result + (qas?.hashCode() ?: 0)
        result = 31 * result + (auditTips?.hashCode() ?: 0)
        result = 31 * result + (fillInQaTips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "QaModuleEntity(totalQaDesc=$totalQaDesc, commonQaDesc=$commonQaDesc, qas=$qas, auditTips=$auditTips, fillInQaTips=$fillInQaTips)"
    }
}
