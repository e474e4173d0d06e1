/*
 * Carries two visitor counters as a BaseEntity, with equals and hashCode covering both fields.
 */
package com.talreren.business.entity

import com.talreren.network.entity.BaseEntity

class IMMineVisitorEntity : BaseEntity() {
    val visitorAddCount: Int = 0

    val visitorCount: Int = 0

    /**
     * The key is built from visitorAddCount alone; for example, counts (3, 10) and (3, 12) both
     * give the key ["3"] but are not equal.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(visitorAddCount.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IMMineVisitorEntity) return false

        if (visitorAddCount != other.visitorAddCount) return false
        if (visitorCount != other.visitorCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = visitorAddCount.hashCode()
        result = 31 * result + visitorCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "IMMineVisitorEntity(visitorAddCount=$visitorAddCount, visitorCount=$visitorCount)"
    }

}
