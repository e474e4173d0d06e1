/*
 * Carries a mutable passive-like count; equality, hash and text form depend on that count alone.
 */
package com.talreren.message.ui.entity

import com.talreren.network.entity.BaseEntity

class MessageExtraEntity(
    var likePassiveCount: Int,
) : BaseEntity() {

    /**
     * Every instance returns the same key, so keys never tell two instances apart.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageExtraEntity) return false

        // Two instances with equal counts are equal even when they are different objects.
        return likePassiveCount == other.likePassiveCount
    }

    override fun hashCode(): Int {
        return likePassiveCount.hashCode()
    }

    override fun toString(): String {
        return "MessageExtraEntity(likePassiveCount=$likePassiveCount)"
    }
}
