/*
 * Describes the distance between the viewed user and oneself: whether each side has a location,
 * plus a formatted distance text. All three values are fixed at construction and used together for
 * the key, equality and hash.
 */
package com.talreren.business.entity.profile

import com.talreren.business.entity.FormatStringEntity
import com.talreren.network.entity.BaseEntity

class DistanceEntity(
    // 对方是否定位
    val objectUserHasLocation: Boolean?,
    // 本人是否定位
    val userHasLocation: Boolean?,
    // 距离描述
    val distanceDesc: FormatStringEntity?,
) : BaseEntity() {


    override fun uniqueKey(): Array<String?> {
        return arrayOf(objectUserHasLocation.toString(), userHasLocation.toString(), distanceDesc.toString())
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DistanceEntity) return false

        if (objectUserHasLocation != o.objectUserHasLocation) return false
        if (userHasLocation != o.userHasLocation) return false
        if (distanceDesc != o.distanceDesc) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three fields in order with factor 31, and null counts as 0. For example,
        // (true, null, null) gives 1231 * 31 * 31 = 1182991, since true hashes to 1231 on the JVM.
        var result = objectUserHasLocation?.hashCode() ?: 0
        result = 31 * result + (userHasLocation?.hashCode() ?: 0)
        result = 31 * result + (distanceDesc?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DistanceEntity(objectUserHasLocation=$objectUserHasLocation, userHasLocation=$userHasLocation, distanceDesc=$distanceDesc)"
    }
}
