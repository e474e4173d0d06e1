/*
 * Carries the sender of a received super like: user id, avatar, nickname, introduce text and a VIP
 * flag. All five fields take part in equals, hashCode and toString, and uniqueKey is empty.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class ReceiveSuperLikeEntity : BaseEntity() {
    /**
     * 用户id
     */
    val userId: Long = 0

    /**
     * 头像url
     */
    val avatar: String? = null

    /**
     * 昵称
     */
    val nickname: String? = null

    /**
     * 内容/文案
     */
    val introduce: String? = null

    /**
     * 是否vip
     */
    private val vip = false

    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReceiveSuperLikeEntity) return false

        if (userId != other.userId) return false
        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (introduce != other.introduce) return false
        // vip is private, so this comparison, the hash and toString are its only uses here.
        if (vip != other.vip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + (introduce?.hashCode() ?: 0)
        // The Boolean adds 1 or 0; the Long hash of userId above folds its high and low 32 bits
        // together.
        result = 31 * result + (if (vip) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "ReceiveSuperLikeEntity(userId=$userId, avatar=$avatar, nickname=$nickname, introduce=$introduce, vip=$vip)"
    }
}
