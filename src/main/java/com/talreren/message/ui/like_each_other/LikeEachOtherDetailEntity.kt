/*
 * Holds the detail of one mutual-like pairing: text fields, plus avatars, a nickname and ids for
 * the current user and the other party. Every setter is private and the ids have no public getter,
 * so outside code can read the public fields but change none of them. equals, hashCode and
 * toString all cover the same seven fields.
 */
package com.talreren.message.ui.like_each_other

import com.talreren.network.entity.BaseEntity

class LikeEachOtherDetailEntity : BaseEntity() {
    var advantageStr: String? = null
        private set
    var content: String? = null
        private set
    var objectAvatar: String? = null
        private set
    /**
     * objectId and userId have no getter; they only take part in equals, hashCode and toString.
     */
    private var objectId: Long = 0
    var objectNickname: String? = null
        private set
    var userAvatar: String? = null
        private set
    private var userId: Long = 0

    /**
     * Returns the same one-element key for every instance, whatever its field values.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeEachOtherDetailEntity) return false

        if (advantageStr != other.advantageStr) return false
        if (content != other.content) return false
        if (objectAvatar != other.objectAvatar) return false
        if (objectId != other.objectId) return false
        if (objectNickname != other.objectNickname) return false
        if (userAvatar != other.userAvatar) return false
        if (userId != other.userId) return false

        return true
    }

    /**
     * Folds the fields in the order equals checks them, using multiplier 31, with a null field
     * adding 0, so instances that are equal always hash alike.
     */
    override fun hashCode(): Int {
        var result = advantageStr?.hashCode() ?: 0
        result = 31 * result + (content?.hashCode() ?: 0)
        result = 31 * result + (objectAvatar?.hashCode() ?: 0)
        result = 31 * result + objectId.hashCode()
        result = 31 * result + (objectNickname?.hashCode() ?: 0)
        result = 31 * result + (userAvatar?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LikeEachOtherDetailEntity(advantageStr=$advantageStr, content=$content, objectAvatar=$objectAvatar, objectId=$objectId, objectNickname=$objectNickname, userAvatar=$userAvatar, userId=$userId)"
    }
}
