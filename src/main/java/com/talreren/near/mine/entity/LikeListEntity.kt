/*
 * Holds one page of LikeEntity items together with a banner, a count, a hasNext paging flag, a
 * list of LikeLimitEntity groups, an empty-state panel and a service end date. Equality and
 * hashing cover all seven fields and descend into the nested entities, so two pages match only
 * when every nested item matches too.
 */
package com.talreren.near.mine.entity

import com.talreren.network.entity.BaseEntity

class LikeListEntity : BaseEntity() {
    var bannerUrl: String? = null
        private set
    var list: List<LikeEntity>? = null
        private set
    var count: Int = 0
        private set
    var hasNext: Boolean = false
        private set
    var limitList: List<LikeLimitEntity>? = null
        private set
    var emptyPageVo: LikeLimitEmptyEntity? = null
        private set

    var serviceEndDate: String? = null
        private set

    /**
     * Returns a one-element array whose element is the same fixed string for every instance, so
     * the key never tells two pages apart.
     */
    override fun uniqueKey() = arrayOf("")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeListEntity) return false

        if (bannerUrl != other.bannerUrl) return false
        if (list != other.list) return false
        // count is stored and compared as is; nothing here checks it against the size of list.
        if (count != other.count) return false
        if (hasNext != other.hasNext) return false
        if (limitList != other.limitList) return false
        if (emptyPageVo != other.emptyPageVo) return false
        if (serviceEndDate != other.serviceEndDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = null.hashCode()
        result = 31 * result + (bannerUrl?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + count.hashCode()
        // hasNext adds 1 when true and 0 when false.
        result = 31 * result + (if (hasNext) 1 else 0)
        result = 31 * result + (limitList?.hashCode() ?: 0)
        result = 31 * result + (emptyPageVo?.hashCode() ?: 0)
        result = 31 * result + (serviceEndDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LikeListEntity(bannerUrl=$bannerUrl, list=$list, count=$count, hasNext=$hasNext, limitList=$limitList, emptyPageVo=$emptyPageVo, serviceEndDate=$serviceEndDate)"
    }

}
