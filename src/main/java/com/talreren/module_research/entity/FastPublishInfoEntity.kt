/*
 * Holds a nullable avatar and text, the element type of ResearchFastPublishEntity.dailyNodeList.
 */
package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

data class FastPublishInfoEntity(
    val avatar: String?,
    val text: String?
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }
}
