/*
 * Holds one user entry's display data: profile text, avatar, id, tags, online state and match
 * flags. All fourteen fields take part in equals, hashCode and toString, so two entries are equal
 * only when every value matches, including the private age, constellation and cityCode, which have
 * no outside getter. Only buttonShow can be assigned from outside the class; the other fields are
 * read-only there. userId alone is offered as the key.
 */
package com.talreren.near.mine.entity

import com.talreren.business.account.entity.FlagEntity
import com.talreren.network.entity.BaseEntity

class LikeEntity : BaseEntity() {
    var advantageInfo:String? = null
        private set
    var avatar:String? = null
        private set
    var nickname:String? = null
        private set
    var userId:Long = 0
        private set
    /**
     * Private with no accessor, yet still compared and hashed, so two entries that differ only
     * here are unequal.
     */
    private var age:Int? = null
    private var constellation:Int? = null
    private var cityCode:Int? = null
    var newTagPhoto:String? = null
        private set
    /**
     * This is the one field with a public setter, and it feeds equals and hashCode, so changing it
     * while the object sits in a hash-based set or map changes its hash there.
     */
    var buttonShow:Int? = null
    var onlineStatus:Int? = null
        private set
    var flagList:List<FlagEntity>? = null
        private set
    var likeMatch:Boolean = false
        private set

    var superLikePassive:Boolean = false
        private set

    var blurTag :Boolean = false
        private set

    /**
     * For example, userId 42 gives the key array ["42"].
     */
    override fun uniqueKey() = arrayOf(userId.toString())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeEntity) return false

        if (advantageInfo != other.advantageInfo) return false
        if (avatar != other.avatar) return false
        if (nickname != other.nickname) return false
        if (userId != other.userId) return false
        if (age != other.age) return false
        if (constellation != other.constellation) return false
        if (cityCode != other.cityCode) return false
        if (newTagPhoto != other.newTagPhoto) return false
        if (buttonShow != other.buttonShow) return false
        if (onlineStatus != other.onlineStatus) return false
        // Lists compare element by element in order, using FlagEntity's own equals.
        if (flagList != other.flagList) return false
        if (likeMatch != other.likeMatch) return false
        if (superLikePassive != other.superLikePassive) return false

        return blurTag == other.blurTag
    }

    override fun hashCode(): Int {
        // null.hashCode() yields 0 in Kotlin, so the fold starts from zero. Each step multiplies
        // by 31 and adds the next field's hash, with null counting as 0 and booleans as 1 or 0.
        // Int overflow wraps silently.
        var result = null.hashCode()
        result = 31 * result + (advantageInfo?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (nickname?.hashCode() ?: 0)
        result = 31 * result + userId.hashCode()
        result = 31 * result + (age?.hashCode() ?: 0)
        result = 31 * result + (constellation?.hashCode() ?: 0)
        result = 31 * result + (cityCode?.hashCode() ?: 0)
        result = 31 * result + (newTagPhoto?.hashCode() ?: 0)
        result = 31 * result + (buttonShow?.hashCode() ?: 0)
        result = 31 * result + (onlineStatus?.hashCode() ?: 0)
        result = 31 * result + (flagList?.hashCode() ?: 0)
        result = 31 * result + (if (likeMatch) 1 else 0)
        result = 31 * result + (if (superLikePassive) 1 else 0)
        result = 31 * result + (if (blurTag) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LikeEntity(advantageInfo=$advantageInfo, avatar=$avatar, nickname=$nickname, userId=$userId, age=$age, constellation=$constellation, cityCode=$cityCode, newTagPhoto=$newTagPhoto, buttonShow=$buttonShow, onlineStatus=$onlineStatus, flagList=$flagList, likeMatch=$likeMatch, superLikePassive=$superLikePassive, blurTag=$blurTag)"
    }

    companion object


}
