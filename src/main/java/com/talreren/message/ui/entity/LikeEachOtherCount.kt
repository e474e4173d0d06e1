/*
 * Holds a single mutual-like count, zero by default, under one fixed key shared by every instance.
 */
package com.talreren.message.ui.entity

import com.talreren.network.entity.BaseEntity

data class LikeEachOtherCount(val likeEachOtherCount: Int = 0) : BaseEntity() {
    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }
}
