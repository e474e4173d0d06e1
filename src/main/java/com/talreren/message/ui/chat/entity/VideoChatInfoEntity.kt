/*
 * Pairs a relation status with an optional DatingInfo and compares both. Comparing or hashing a
 * non-null DatingInfo needs its lateinit fields set.
 */
package com.talreren.message.ui.chat.entity

import com.talreren.network.entity.BaseEntity

class VideoChatInfoEntity : BaseEntity() {
    private var relationStatus: Int? = null
    private var datingInfo: DatingInfo? = null

    /**
     * Every instance returns the same key "0".
     */
    override fun uniqueKey() = arrayOf("0")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoChatInfoEntity) return false

        if (relationStatus != other.relationStatus) return false
        if (datingInfo != other.datingInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // A null status folds in as 0 before the DatingInfo hash.
        var result = relationStatus ?: 0
        result = 31 * result + (datingInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VideoChatInfoEntity(relationStatus=$relationStatus, datingInfo=$datingInfo)"
    }

}
