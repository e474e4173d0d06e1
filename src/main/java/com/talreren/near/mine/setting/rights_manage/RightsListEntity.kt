/*
 * Wraps the rights rows, defaulting to an empty list so callers can test isEmpty without a null
 * check.
 */
package com.talreren.near.mine.setting.rights_manage

import com.talreren.network.entity.BaseEntity

data class RightsListEntity(
    /**
     * 权限项列表
     */
    val list: List<RightsItem> = ArrayList()
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return arrayOf("")
    }
}
