package com.talreren.near.mine.about_me.entity

import com.talreren.network.entity.BaseEntity

/**
 * One highlighted range of TipsInfoEntity's tip text (its styleList), as the server sends it.
 */
data class HighlightPositionEntity(
    val start: Int = 0,
    val end: Int = 0
) : BaseEntity() {
    override fun uniqueKey(): Array<String> = arrayOf(start.toString(), end.toString())
}
