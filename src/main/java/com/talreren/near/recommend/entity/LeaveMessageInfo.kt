/*
 * Holds one nullable flag, singleChat, which can be read from outside but set only inside the
 * class. equals and hashCode compare only that flag, with null hashing to 0, and uniqueKey returns
 * no parts.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class LeaveMessageInfo : BaseEntity() {
    var singleChat //是否为单聊
            : Boolean? = null
        private set

    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveMessageInfo) return false

        if (singleChat != other.singleChat) return false

        return true
    }

    override fun hashCode(): Int {
        return singleChat?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LeaveMessageInfo(singleChat=$singleChat)"
    }

}
