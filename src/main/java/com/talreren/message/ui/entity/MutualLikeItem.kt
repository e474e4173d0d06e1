/*
 * Describes one mutual-like entry whose key comes from objectId alone, while equality and hashing
 * also cover avatar, click status and the single-chat flag.
 */
package com.talreren.message.ui.entity

import com.talreren.network.entity.BaseEntity

class MutualLikeItem : BaseEntity() {

    /**
     * Must be assigned before equals, hashCode or toString runs, or the lateinit access throws.
     */
    lateinit var avatar: String
    var objectId: Long = 0
    var clickStatus = 0
    var singleChat: Boolean = false

    override fun uniqueKey(): Array<String> {
        // The key is the id as decimal text; objectId 42 gives ["42"], so entries sharing an id
        // share a key even when their other fields differ.
        return arrayOf(objectId.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutualLikeItem) return false

        if (avatar != other.avatar) return false
        if (objectId != other.objectId) return false
        if (clickStatus != other.clickStatus) return false
        if (singleChat != other.singleChat) return false

        return true
    }

    override fun hashCode(): Int {
        var result = avatar.hashCode()
        result = 31 * result + objectId.hashCode()
        result = 31 * result + clickStatus.hashCode()
        // The flag folds in as 1 for true and 0 for false.
        result = 31 * result + (if (singleChat) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MutualLikeItem(avatar=$avatar, objectId=$objectId, clickStatus=$clickStatus, singleChat=$singleChat)"
    }
}
