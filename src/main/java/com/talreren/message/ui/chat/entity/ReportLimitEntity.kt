/*
 * Holds two nullable limit flags, one for blacklisting and one for reporting, read-only outside
 * the class, with value equality in which null, true and false are three distinct states.
 */
package com.talreren.message.ui.chat.entity

import com.talreren.network.entity.BaseEntity

class ReportLimitEntity : BaseEntity() {
    var blackLimit: Boolean? = null
        private set
    var reportLimit: Boolean? = null
        private set

    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportLimitEntity) return false

        if (blackLimit != other.blackLimit) return false
        if (reportLimit != other.reportLimit) return false

        return true
    }

    override fun hashCode(): Int {
        // For example, blackLimit true (Boolean hash 1231) and reportLimit null give 1231 * 31 + 0
        // = 38161.
        var result = blackLimit?.hashCode() ?: 0
        result = 31 * result + (reportLimit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReportLimitEntity(blackLimit=$blackLimit, reportLimit=$reportLimit)"
    }


}
