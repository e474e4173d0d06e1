/*
 * Carries the mutual-like list response: private counts and link, a list of MutualLikeItem, a
 * top-right entry type and a LoveBell, all readable from outside where public but settable by
 * none. equals, hashCode and toString read every field, including the lateinit list, so calling
 * any of them before the list is assigned throws UninitializedPropertyAccessException. uniqueKey
 * gives the same key for every instance.
 */
package com.talreren.message.ui.like_each_other

import com.talreren.base.util.ZAArray
import com.talreren.business.like.LoveBell
import com.talreren.message.ui.entity.MutualLikeItem
import com.talreren.network.entity.BaseEntity

class MutualLikeResponse : BaseEntity() {
    /**
     * 回复消息数
     */
    private var replyMessageCount: Int? = null

    /**
     * 互相喜欢钥匙数
     */
    private var unlockKeyCount: Int? = null

    /**
     * 超级喜欢个数
     */
    private var superLikeCount: Int? = null

    /**
     * Has no default value; any read before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var likeEachOtherList: ZAArray<MutualLikeItem>
        private set

    var topRightEntryType: Int? = null
        private set

    /**
     * Has no getter; like the three counts above, it shows up only through equals, hashCode and
     * toString.
     */
    private var h5LinkUrl: String? = null

    var loveBell: LoveBell? = null
        private set

    companion object {}

    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutualLikeResponse) return false

        if (replyMessageCount != other.replyMessageCount) return false
        if (unlockKeyCount != other.unlockKeyCount) return false
        if (superLikeCount != other.superLikeCount) return false
        if (likeEachOtherList != other.likeEachOtherList) return false
        if (topRightEntryType != other.topRightEntryType) return false
        if (h5LinkUrl != other.h5LinkUrl) return false
        if (loveBell != other.loveBell) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field adds 0, and fields are combined with multiplier 31 in the same order equals
        // checks them.
        var result = replyMessageCount?.hashCode() ?: 0
        result = 31 * result + (unlockKeyCount?.hashCode() ?: 0)
        result = 31 * result + (superLikeCount?.hashCode() ?: 0)
        result = 31 * result + likeEachOtherList.hashCode()
        result = 31 * result + (topRightEntryType?.hashCode() ?: 0)
        result = 31 * result + (h5LinkUrl?.hashCode() ?: 0)
        result = 31 * result + (loveBell?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MutualLikeResponse(replyMessageCount=$replyMessageCount, unlockKeyCount=$unlockKeyCount, superLikeCount=$superLikeCount, likeEachOtherList=$likeEachOtherList, topRightEntryType=$topRightEntryType, h5LinkUrl=$h5LinkUrl, loveBell=$loveBell)"
    }
}
