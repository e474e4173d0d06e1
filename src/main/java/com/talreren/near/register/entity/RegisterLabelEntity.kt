/*
 * Label group with type, icon URL, label text and its RegisterLabelTag entries; uniqueKey returns
 * an empty array.
 */
package com.talreren.near.register.entity

import com.talreren.network.entity.BaseEntity

data class RegisterLabelEntity(
    val type: Int, val iconUrl: String, val label: String, val detailList: ArrayList<RegisterLabelTag>
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }
}
