/*
 * Holds one nullable display status that can be set only inside the class, and derives its key,
 * equality, hash and text from that status alone.
 */
package com.talreren.message.ui.chat.entity

import com.talreren.network.entity.BaseEntity

class ChatEarningStatusEntity : BaseEntity() {

    /**
     * 展示状态
     */
    var status: Int? = null
        private set

    /**
     * A null status gives the key "null", and status 2 gives ["2"].
     */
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
        return status ?: 0
    }

    override fun toString(): String {
        return "ChatEarningStatusEntity(status=$status)"
    }


}
