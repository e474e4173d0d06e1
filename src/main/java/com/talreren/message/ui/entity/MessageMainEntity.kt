/*
 * Holds one page of message data: paging flag and status, an id, an avatar status, optional
 * empty-state text, a score and the item list. Equality and hashing cover all seven fields, so two
 * pages match only when every field, including the list, compares equal.
 */
package com.talreren.message.ui.entity

import com.talreren.base.util.ZAArray
import com.talreren.network.entity.BaseEntity

class MessageMainEntity : BaseEntity() {

    var hasNext = false
    var pageCurrentStatus = 0
    var messageId: Long = 0
    var avatarStatus: Int = 0
    var emptyContent: String? = null
    var fillInScore: Float = 0f
    /**
     * Must be assigned before equals, hashCode or toString runs, since each reads it and an
     * unassigned lateinit property throws.
     */
    lateinit var list: ZAArray<MessageItem>

    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageMainEntity) return false

        if (hasNext != other.hasNext) return false
        if (pageCurrentStatus != other.pageCurrentStatus) return false
        if (messageId != other.messageId) return false
        if (avatarStatus != other.avatarStatus) return false
        if (emptyContent != other.emptyContent) return false
        // Uses compareTo rather than ==, so NaN matches NaN and 0.0 differs from -0.0, in line
        // with how Float.hashCode treats those values.
        if (fillInScore.compareTo(other.fillInScore) != 0) return false
        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from 1 or 0 for hasNext and folds in each field as 31 * result + hash; hasNext
        // true with pageCurrentStatus 2 gives 31 * 1 + 2 = 33 before messageId is added.
        var result = if (hasNext) 1 else 0
        result = 31 * result + pageCurrentStatus.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + avatarStatus.hashCode()
        // A null emptyContent adds 0 through Kotlin's nullable hashCode.
        result = 31 * result + emptyContent.hashCode()
        result = 31 * result + fillInScore.hashCode()
        result = 31 * result + list.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageMainEntity(hasNext=$hasNext, pageCurrentStatus=$pageCurrentStatus, messageId=$messageId, avatarStatus=$avatarStatus, emptyContent=$emptyContent, fillInScore=$fillInScore, list=$list)"
    }


    companion object
}
