/*
 * Wraps one page of visitors together with the total count, a next-page flag, an expiry text and a
 * super-like flag. The list and expiry are nullable. count defaults to 0 and both flags default to
 * false, so a missing value reads as zero or false rather than null.
 */
package com.talreren.near.mine.entity

import com.talreren.network.entity.BaseEntity

class VisitorListEntity : BaseEntity() {
    /**
     * 访客列表
     */
    private var list: List<VisitorEntity>? = null

    /**
     * 访客次数
     */
    private var count: Int = 0

    /**
     * 是否有下一页
     */
    private var hasNext: Boolean = false

    /**
     * 有效期
     */
    private var serviceEndDate: String? = null

    /**
     * 是否开通了超级喜欢
     */
    private var likeVip: Boolean = false


    fun getList(): List<VisitorEntity>? = list

    fun getCount(): Int = count

    fun isHasNext(): Boolean = hasNext

    fun getServiceEndDate(): String? = serviceEndDate

    fun isLikeVip() = likeVip

    override fun uniqueKey(): Array<String> {
        return arrayOf("")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitorListEntity) return false

        // List equality compares the visitors element by element in order, which relies on
        // VisitorEntity.equals.
        if (list != other.list) return false
        if (count != other.count) return false
        if (hasNext != other.hasNext) return false
        if (serviceEndDate != other.serviceEndDate) return false
        if (likeVip != other.likeVip) return false

        return true
    }

    /**
     * The booleans add 1 for true and 0 for false. For example, an empty-list result with count 3,
     * hasNext true and everything else null or false hashes to ((1*31+3)*31+1)*31*31 = 1013452.
     */
    override fun hashCode(): Int {
        var result = list?.hashCode() ?: 0
        result = 31 * result + count
        result = 31 * result + (if (hasNext) 1 else 0)
        result = 31 * result + (serviceEndDate?.hashCode() ?: 0)
        result = 31 * result + (if (likeVip) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VisitorListEntity(list=$list, count=$count, hasNext=$hasNext, serviceEndDate=$serviceEndDate, likeVip=$likeVip)"
    }

}
