/*
 * Wraps a list of label entries; equality, hashing and string form all come from that one list.
 */
package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

/**
 * desc 标签列表数据
 */
class ResearchLabelsEntity : BaseEntity() {

    /**
     * Must be set before equals, hashCode or toString run, as each reads it.
     */
    lateinit var researchLabels: ArrayList<ResearchLabelEntity>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResearchLabelsEntity) return false
        return researchLabels == other.researchLabels
    }

    override fun hashCode(): Int = researchLabels.hashCode()

    override fun toString(): String = "ResearchLabelsEntity(researchLabels=$researchLabels)"

    override fun uniqueKey() = emptyArray<String>()
}
