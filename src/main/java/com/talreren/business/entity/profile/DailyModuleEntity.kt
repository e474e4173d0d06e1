/*
 * Holds the daily-photos module: a formatted label description, a list of FileTagInfo entries and
 * two tip strings. Equality and hashing cover those four fields, while the key covers the
 * description, the list and the inherited module.
 */
package com.talreren.business.entity.profile

import com.talreren.business.entity.FormatStringEntity

/**
 * 对方、自己的日常用图
 */
class DailyModuleEntity : FileModuleEntity() {
    var commonLabelDesc: FormatStringEntity? = null
        private set
    var dailies: MutableList<FileTagInfo>? = null
        private set
    var auditTips: String? = null
        private set
    var fillInDailyTips: String? = null
        private set

    override fun uniqueKey(): Array<String?> {
        // dailies.toString renders each FileTagInfo through its own toString, so a change to any
        // tag's labelName, text, photos or userLabelTip alters this key. A null list gives "null".
        return arrayOf(commonLabelDesc.toString(), dailies.toString(), module.toString())
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DailyModuleEntity) return false

        if (commonLabelDesc != o.commonLabelDesc) return false
        // List equality compares elements in order with FileTagInfo.equals.
        if (dailies != o.dailies) return false
        if (auditTips != o.auditTips) return false
        if (fillInDailyTips != o.fillInDailyTips) return false

        return true
    }

    override fun hashCode(): Int {
        var result = commonLabelDesc?.hashCode() ?: 0
        result = 31 * result + (dailies?.hashCode() ?: 0)
        result = 31 * result + (auditTips?.hashCode() ?: 0)
        result = 31 * result + (fillInDailyTips?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DailyModuleEntity(commonLabelDesc=$commonLabelDesc, dailies=$dailies, auditTips=$auditTips, fillInDailyTips=$fillInDailyTips)"
    }
}
