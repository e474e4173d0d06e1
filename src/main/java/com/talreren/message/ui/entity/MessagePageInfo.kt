/*
 * Holds two match counts and a list of like photo strings whose entries may be null. Equality,
 * hashing and the text form cover all three fields.
 */
package com.talreren.message.ui.entity

import com.talreren.network.entity.BaseEntity

class MessagePageInfo : BaseEntity() {
    var relationMatch = 0
    var wantedMatch = 0
    /**
     * Must be assigned before equals, hashCode or toString runs, or the lateinit access throws.
     */
    lateinit var likePhotos: ArrayList<String?>

    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessagePageInfo) return false

        if (relationMatch != other.relationMatch) return false
        if (wantedMatch != other.wantedMatch) return false
        // List equality compares elements in order, so the same photos in a different order make
        // the objects unequal.
        if (likePhotos != other.likePhotos) return false

        return true
    }

    override fun hashCode(): Int {
        var result = relationMatch.hashCode()
        result = 31 * result + wantedMatch.hashCode()
        result = 31 * result + likePhotos.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessagePageInfo(relationMatch=$relationMatch, wantedMatch=$wantedMatch, likePhotos=$likePhotos)"
    }
}
