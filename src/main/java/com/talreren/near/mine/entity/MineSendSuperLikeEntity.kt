/*
 * Holds an amount, an avatar and a required describe text, with equality, hashing and toString
 * over all three.
 */
package com.talreren.near.mine.entity

import com.talreren.network.entity.BaseEntity

class MineSendSuperLikeEntity: BaseEntity() {
    var amount = 0
        private set
    var avatar: String? = null
        private set
    /**
     * Reading a lateinit property before it is assigned throws
     * UninitializedPropertyAccessException. So hashCode and toString throw on an instance whose
     * describe was never set, and equals can too once amount and avatar match.
     */
    lateinit var describe:String
        private set

    override fun uniqueKey() = arrayOf<String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MineSendSuperLikeEntity) return false

        if (amount != other.amount) return false
        if (avatar != other.avatar) return false
        if (describe != other.describe) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + describe.hashCode()
        return result
    }

    override fun toString(): String {
        return "MineSendSuperLikeEntity(amount=$amount, avatar=$avatar, describe=$describe)"
    }


}
