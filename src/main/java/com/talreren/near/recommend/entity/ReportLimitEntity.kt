/*
 * Holds two nullable flags, blocked (被拉黑) and reported too often; each may be true, false or null,
 * and equals keeps null apart from false.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class ReportLimitEntity : BaseEntity() {
    /**
     * 被拉黑
     */
    val blackLimit: Boolean? = null

    /**
     * 被频繁被举报
     */
    val reportLimit: Boolean? = null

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
        // A Boolean hashes to 1231 for true and 1237 for false, and null adds 0; two null flags
        // hash to 0.
        var result = blackLimit?.hashCode() ?: 0
        result = 31 * result + (reportLimit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ReportLimitEntity(blackLimit=$blackLimit, reportLimit=$reportLimit)"
    }
}
