package com.talreren.near.login.entity

import com.talreren.network.entity.BaseEntity

data class BlackTagEntity(
    var tag: String? = null,
    var index: Int? = null,
    var isCheck: Boolean = false
) : BaseEntity() {
    /**
     * A null index or tag contributes the text "null" to the key.
     */
    override fun uniqueKey(): Array<String> = arrayOf(index.toString(), tag.toString())
}
