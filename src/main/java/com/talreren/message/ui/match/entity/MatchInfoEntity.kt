/*
 * Holds the match flag and copywriting text for a match-info result. Both are read-only outside
 * the class and null until filled, and equality, hashing and toString use only these two fields.
 */
package com.talreren.message.ui.match.entity

import com.talreren.network.entity.BaseEntity

class MatchInfoEntity : BaseEntity() {
    var match: Boolean? = null
        private set
    var copywriting: String? = null
        private set

    /**
     * BaseEntity state is not compared, so two instances with equal match and copywriting count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MatchInfoEntity) return false

        if (match != other.match) return false
        if (copywriting != other.copywriting) return false

        return true
    }

    override fun hashCode(): Int {
        var result = match?.hashCode() ?: 0
        result = 31 * result + (copywriting?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MatchInfoEntity(match=$match, copywriting=$copywriting)"
    }

    /**
     * Returns an empty array.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }
}
