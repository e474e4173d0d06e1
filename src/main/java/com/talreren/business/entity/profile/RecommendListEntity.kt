/*
 * Wraps four nullable constructor vals (a timestamp, a user id list, a route string and a flag)
 * with value equality over all four.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

class RecommendListEntity(
        val lastRecommendTimestamp: Long?,
        val userIds: List<Long>?,
        val routeInfo: String?,
        val canRecommendShortage: Boolean?
) : BaseEntity() {
    /**
     * The key is the timestamp and the list size as text, e.g. timestamp 42 with three ids gives
     * ["42", "3"]. A null on either side becomes "null", and lists of equal size with different
     * ids share a key.
     */
    override fun uniqueKey() = arrayOf("$lastRecommendTimestamp", "${userIds?.size}")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecommendListEntity) return false

        if (lastRecommendTimestamp != other.lastRecommendTimestamp) return false
        if (userIds != other.userIds) return false
        if (routeInfo != other.routeInfo) return false
        if (canRecommendShortage != other.canRecommendShortage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = lastRecommendTimestamp?.hashCode() ?: 0
        result = 31 * result + (userIds?.hashCode() ?: 0)
        result = 31 * result + (routeInfo?.hashCode() ?: 0)
        result = 31 * result + (canRecommendShortage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RecommendListEntity(lastRecommendTimestamp=$lastRecommendTimestamp, " +
                "userIds=$userIds, routeInfo=$routeInfo, canRecommendShortage=$canRecommendShortage)"
    }
}
