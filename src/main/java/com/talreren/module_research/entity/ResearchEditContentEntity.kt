/*
 * Carries a label tip, the edited text and a chosen picture path, all nullable. Its uniqueKey
 * returns an empty array.
 */
package com.talreren.module_research.entity

import com.talreren.network.entity.BaseEntity

data class ResearchEditContentEntity(
    val userLabelTip: String?,
    val edtContent: String?,
    val selectPicPath: String?
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return emptyArray()
    }
}
