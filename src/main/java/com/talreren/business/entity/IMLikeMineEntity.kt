/*
 * Carries two like counters as a BaseEntity, and equals and hashCode compare both fields.
 */
package com.talreren.business.entity

import com.talreren.network.entity.BaseEntity

class IMLikeMineEntity : BaseEntity() {
    val likePassiveAddCount: Int = 0

    val likePassiveCount: Int = 0

    /**
     * Only likePassiveAddCount goes into the key, so two objects that differ just in
     * likePassiveCount share a key while equals reports them unequal.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(likePassiveAddCount.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IMLikeMineEntity) return false

        if (likePassiveAddCount != other.likePassiveAddCount) return false
        if (likePassiveCount != other.likePassiveCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = likePassiveAddCount.hashCode()
        result = 31 * result + likePassiveCount.hashCode()
        return result
    }

    override fun toString(): String {
        return "IMLikeMineEntity(likePassiveAddCount=$likePassiveAddCount, likePassiveCount=$likePassiveCount)"
    }
}
