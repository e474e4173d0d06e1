/*
 * Wraps a single nullable chat earning status code, and equality, hash and key are all derived
 * from it; a null status hashes to 0 and gives the key "null".
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class ChatEarningStatusEntity : BaseEntity() {
    private var status: Int? = null

    override fun uniqueKey(): Array<String> {
        return arrayOf(status.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatEarningStatusEntity) return false

        if (status != other.status) return false

        return true
    }

    override fun hashCode(): Int {
        return status?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ChatEarningStatusEntity(status=$status)"
    }

}
