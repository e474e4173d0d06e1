/*
 * Holds one row of the rights list: two labels, a type code and a switch state, each nullable and
 * defaulting to null.
 */
package com.talreren.near.mine.setting.rights_manage

import com.talreren.network.entity.BaseEntity

data class RightsItem(
    /**
     * 项目名
     */
    val itemName: String? = null,

    /**
     * 副项目名
     */
    val subItemName: String? = null,

    /**
     * 项目类型：1-与其他平台互动等
     */
    val itemType: Int? = null,

    /**
     * 是否开通开关
     */
    val switchOn: Boolean? = null
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return arrayOf("")
    }
}
