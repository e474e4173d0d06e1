/*
 * Wraps a single join flag. Its uniqueKey returns an empty array.
 */
package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

data class ResearchJoinStatusEntity(
    val join: Boolean
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }
}
