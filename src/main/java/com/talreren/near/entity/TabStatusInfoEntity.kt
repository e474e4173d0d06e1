/*
 * Holds tab badge data: a message-tab bubble string and four unread or received counts. Only the
 * mine and message counts have getters. Equality, hash and the string form cover all five fields.
 */
package com.talreren.near.entity

import com.talreren.network.entity.BaseEntity

class TabStatusInfoEntity : BaseEntity() {
    /**
     * Defaults to null, which equals compares like any other value and hashCode counts as 0.
     */
    private var messageTabBubble: String? = null
    private var unreadMsgCount = 0
    private var taskReceiveCount = 0
    private var unreadLikeCount = 0
    private var unreadMineCount = 0

    fun getUnreadMineCount(): Int {
        return unreadMineCount
    }

    fun getUnreadMsgCount(): Int {
        return unreadMsgCount
    }

    /**
     * Returns the constant key "0" for every instance, so the key never tells two instances apart.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabStatusInfoEntity) return false
        if (messageTabBubble != other.messageTabBubble) return false
        if (unreadMsgCount != other.unreadMsgCount) return false
        if (taskReceiveCount != other.taskReceiveCount) return false
        return if (unreadLikeCount != other.unreadLikeCount) false else unreadMineCount == other.unreadMineCount
    }

    /**
     * Combines the fields with multiplier 31 in the same order equals compares them. A default
     * instance (null bubble, all counts 0) hashes to 0.
     */
    override fun hashCode(): Int {
        var result = messageTabBubble?.hashCode() ?: 0
        result = 31 * result + unreadMsgCount
        result = 31 * result + taskReceiveCount
        result = 31 * result + unreadLikeCount
        result = 31 * result + unreadMineCount
        return result
    }

    override fun toString(): String {
        return "TabStatusInfoEntity(messageTabBubble=$messageTabBubble, unreadMsgCount=$unreadMsgCount, taskReceiveCount=$taskReceiveCount, unreadLikeCount=$unreadLikeCount, unreadMineCount=$unreadMineCount)"
    }
}
