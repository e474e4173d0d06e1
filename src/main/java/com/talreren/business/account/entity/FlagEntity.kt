/*
 * Read-only flag model whose type defaults to -1 and imageUrl to an empty string.
 */
package com.talreren.business.account.entity

import com.talreren.network.entity.BaseEntity

class FlagEntity : BaseEntity() {

    // 标记类型
    var type = -1
        private set

    // 标记图标地址
    var imageUrl: String? = ""
        private set

    /**
     * The key holds both fields as strings, so a null imageUrl appears as "null".
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf(
                "$type",
                "$imageUrl"
        )
    }

    companion object
}
