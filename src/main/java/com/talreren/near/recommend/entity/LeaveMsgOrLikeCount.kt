/*
 * Tracks how many leave-message uses remain and how many likes were given. Both counts are
 * nullable, and after construction only the two helper methods change them. equals, hashCode and
 * uniqueKey all use both counts.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class LeaveMsgOrLikeCount(leftLeaveMessageCount: Int? = null, likedCount: Int? = null) : BaseEntity() {
    var leftLeaveMessageCount: Int? = leftLeaveMessageCount //剩余的留言次数
        private set

    var likedCount: Int? = likedCount //我喜欢的次数
        private set

    fun increaseLikedCount() {
        val likedCountInt = likedCount
        // A null or non-positive count restarts at 1, and a positive count grows by one: null → 1,
        // 0 → 1, 3 → 4.
        this.likedCount = if ((likedCountInt ?: 0) > 0) likedCountInt?.plus(1) else 1
    }

    fun decreaseLeftLeaveMessageCount() {
        val leftLeaveMessageCountInt = leftLeaveMessageCount ?: 0
        // A count of zero or null stays as it is, so this method never takes the count below 0 and
        // never turns null into 0; 2 becomes 1.
        if (leftLeaveMessageCountInt > 0) {
            this.leftLeaveMessageCount = leftLeaveMessageCountInt.minus(1)
        }
    }

    override fun uniqueKey(): Array<String> {
        return arrayOf(leftLeaveMessageCount.toString(), likedCount.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LeaveMsgOrLikeCount) return false

        if (leftLeaveMessageCount != other.leftLeaveMessageCount) return false
        if (likedCount != other.likedCount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = leftLeaveMessageCount?.hashCode() ?: 0
        result = 31 * result + (likedCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LeaveMsgOrLikeCount(leftLeaveMessageCount=$leftLeaveMessageCount, likedCount=$likedCount)"
    }
}
