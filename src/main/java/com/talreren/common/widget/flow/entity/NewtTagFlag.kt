/*
 * Carries a tag's name and type; it reports an empty unique-key array.
 */
package com.talreren.common.widget.flow.entity

import com.talreren.network.entity.BaseEntity

data class NewtTagFlag(
    val itemName: String?,//标签名
    val itemType: Int?//标签类型
) : BaseEntity() {
    override fun uniqueKey(): Array<String> = arrayOf()
}
