package com.talreren.near.login.entity

import com.talreren.network.entity.BaseEntity

data class BlackReason(
    var index: Int? = null,
    var desc: String? = null,
    var needAdd: Boolean? = null,
    var tagList: ArrayList<BlackTagEntity>? = null,
    @Transient
    var isCheck: Boolean = false
) : BaseEntity() {
    override fun uniqueKey(): Array<String> = arrayOf(index.toString(), desc.toString())

    /**
     * Clears this reason's and every tag's check, and renumbers each tag's index to its position
     * in tagList.
     */
    fun resetTagStates() {
        isCheck = false
        tagList?.forEachIndexed { index, blackTagEntity ->
            blackTagEntity.isCheck = false
            blackTagEntity.index = index
        }
    }
}
