/*
 * Quick-publish data for one label: its code, name, image and tips, plus a list of
 * FastPublishInfoEntity entries and an exist flag. uniqueKey returns no keys.
 */
package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

data class ResearchFastPublishEntity(
    val labelTip: String?,
    val labelCode: Int,
    val labelName: String?,
    val labelImg: String?,
    val labelTips: ArrayList<String>?,
    val dailyNodeList: ArrayList<FastPublishInfoEntity>?,
    val exist: Boolean
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }
}
