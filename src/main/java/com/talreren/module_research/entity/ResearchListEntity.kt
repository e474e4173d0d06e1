/*
 * One page of research entries with a total count and a next-page flag; equality, hash and string
 * form use all three fields.
 */
package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

/**
 * desc 调研列表实体
 */
class ResearchListEntity : BaseEntity() {

    var count: Int = 0

    var hasNext: Boolean = false

    /**
     * Must be set before equals, hashCode or toString read it.
     */
    lateinit var list : ArrayList<ResearchEntity>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResearchListEntity) return false
        if (count != other.count) return false
        if (hasNext != other.hasNext) return false
        return list == other.list
    }

    /**
     * Example: count 2 with hasNext true yields (2*31+1)*31 = 1953, plus the list's hash.
     */
    override fun hashCode(): Int {
        // a boolean contributes 1 or 0
        return (count.hashCode() * 31 + (if (hasNext) 1 else 0)) * 31 + list.hashCode()
    }

    override fun toString(): String = "ResearchListEntity(count=$count, hasNext=$hasNext, list=$list)"

    override fun uniqueKey() = emptyArray<String>()
}
