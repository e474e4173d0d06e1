/*
 * Describes a sent super like by its count, avatar and description text; all three fields are
 * compared in equals and hashCode, and uniqueKey is empty.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class SendSuperLikeEntity : BaseEntity() {
    /**
     * 颗数
     */
    val amount: Int = 0
    /**
     * 头像url
     */
    val avatar: String? = null
    /**
     * 内容描述
     */
    val describe: String = ""

    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SendSuperLikeEntity) return false

        if (amount != other.amount) return false
        if (avatar != other.avatar) return false
        if (describe != other.describe) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        // describe is declared non-null, so it is hashed directly, while the nullable avatar falls
        // back to 0; the hash of amount is its own value.
        result = 31 * result + describe.hashCode()
        return result
    }

    override fun toString(): String {
        return "SendSuperLikeEntity(amount=$amount, avatar=$avatar, describe=$describe)"
    }
}
