/*
 * Carries whether match information exists plus its copy text. match can be read from outside but
 * copywriting cannot. equals and hashCode use both fields, while uniqueKey returns an empty array.
 */
package com.talreren.near.recommend.entity

import com.talreren.network.entity.BaseEntity

class GetMatchInfoEntity : BaseEntity() {
    var match: Boolean? = null
        private set //是否有匹配信息
    private var copywriting: String? = null //匹配信息的文案

    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetMatchInfoEntity) return false

        if (match != other.match) return false
        if (copywriting != other.copywriting) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0 before the usual multiplier of 31.
        var result = match?.hashCode() ?: 0
        result = 31 * result + (copywriting?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "GetMatchInfoEntity(match=$match, copywriting=$copywriting)"
    }

}
