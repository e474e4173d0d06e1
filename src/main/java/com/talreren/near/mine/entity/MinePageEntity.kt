/*
 * Holds the data for the mine page: avatar and its status, nickname, several visitor and like
 * counters kept as preformatted strings, verification and avatar flags, tag flags and a list of
 * MoreIndexEntity entries. Equals, hashCode and toString all cover the same thirteen fields,
 * including the private userId and verified, so the three stay consistent with each other. userId,
 * converted to text, is the only key value.
 */
package com.talreren.near.mine.entity

import com.talreren.business.account.entity.FlagEntity
import com.talreren.network.entity.BaseEntity

class MinePageEntity : BaseEntity() {
    /**
     * Private with no getter. Only uniqueKey, equals, hashCode and toString read it, and it stays
     * 0 when never assigned.
     */
    private var userId:Long = 0
    var avatarStatus:Int? = null
        private set
    var avatar:String? = null
        private set
    var nickName:String? = null
        private set
    /**
     * The counters are strings, so equals compares their text: "10" and "010" are unequal even
     * though they name the same number.
     */
    var visitorCountStr:String? = null
        private set
    var likePassiveAddCountStr:String? = null
        private set
    var visitorAddCountStr:String? = null
        private set
    var likeActiveCountStr:String? = null
        private set
    var likePassiveCountStr:String? = null
        private set
    /**
     * A nullable Boolean has three states, and null, false and true all compare as different
     * values.
     */
    private var verified:Boolean? = null
    var hasAvatar:Boolean? = null
        private set
    var flagList:List<FlagEntity>? = null
        private set
    var moreIndexList:List<MoreIndexEntity>? = null
        private set

    /**
     * For userId 1024 the key array is ["1024"], and an unassigned id gives ["0"].
     */
    override fun uniqueKey() = arrayOf(userId.toString())


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MinePageEntity) return false
        if (userId != other.userId) return false
        if (avatarStatus != other.avatarStatus) return false
        if (avatar != other.avatar) return false
        if (nickName != other.nickName) return false
        if (visitorCountStr != other.visitorCountStr) return false
        if (likePassiveAddCountStr != other.likePassiveAddCountStr) return false
        if (visitorAddCountStr != other.visitorAddCountStr) return false
        if (likeActiveCountStr != other.likeActiveCountStr) return false
        if (likePassiveCountStr != other.likePassiveCountStr) return false
        if (verified != other.verified) return false
        if (hasAvatar != other.hasAvatar) return false
        if (flagList != other.flagList) return false
        // Compared by List equality, so order matters and each MoreIndexEntity is checked with its
        // own equals.
        if (moreIndexList != other.moreIndexList) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from the Long hash of userId, which folds its high and low halves, so a small
        // positive id hashes to itself. Each later field is then added with factor 31.
        var result = userId.hashCode()
        result = 31 * result + (avatarStatus?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (visitorCountStr?.hashCode() ?: 0)
        result = 31 * result + (likePassiveAddCountStr?.hashCode() ?: 0)
        result = 31 * result + (visitorAddCountStr?.hashCode() ?: 0)
        result = 31 * result + (likeActiveCountStr?.hashCode() ?: 0)
        result = 31 * result + (likePassiveCountStr?.hashCode() ?: 0)
        result = 31 * result + (verified?.hashCode() ?: 0)
        result = 31 * result + (hasAvatar?.hashCode() ?: 0)
        result = 31 * result + (flagList?.hashCode() ?: 0)
        result = 31 * result + (moreIndexList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MinePageEntity(userId=$userId, avatarStatus=$avatarStatus, avatar=$avatar, nickName=$nickName, visitorCountStr=$visitorCountStr, likePassiveAddCountStr=$likePassiveAddCountStr, visitorAddCountStr=$visitorAddCountStr, likeActiveCountStr=$likeActiveCountStr, likePassiveCountStr=$likePassiveCountStr, verified=$verified, hasAvatar=$hasAvatar, flagList=$flagList, moreIndexList=$moreIndexList)"
    }


}
