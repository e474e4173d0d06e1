/*
 * Groups a titled list of LikeEntity items with an optional empty-state panel. Equality and
 * hashing recurse into the list elements and the panel through their own equals and hashCode.
 */
package com.talreren.near.mine.entity

import com.talreren.network.entity.BaseEntity

class LikeLimitEntity : BaseEntity() {
    var title: String? = null
        private set
    var subTitle: String? = null
        private set
    var list: List<LikeEntity>? = null
        private set
    var emptyPage: LikeLimitEmptyEntity? = null
        private set

    override fun uniqueKey() = arrayOf<String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeLimitEntity) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        // List equality needs the same size and pairwise-equal LikeEntity items in the same order.
        if (list != other.list) return false
        if (emptyPage != other.emptyPage) return false

        return true
    }

    override fun hashCode(): Int {
        // Begins at 0 and folds title, subTitle, list and emptyPage with factor 31, counting null
        // as 0.
        var result = null.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (list?.hashCode() ?: 0)
        result = 31 * result + (emptyPage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LikeLimitEntity(title=$title, subTitle=$subTitle, list=$list, emptyPage=$emptyPage)"
    }

}
