/*
 * Groups a label code and name with its UserLabel entries, which are empty by default.
 */
package com.talreren.near.mine.my_daily.entity

import com.talreren.network.entity.BaseEntity

data class Label(
        val labelCode: Int = 0,
        val labelName: String = "",
        val subs: List<UserLabel> = listOf()) : BaseEntity() {

    override fun uniqueKey(): Array<String> = arrayOf("0")
}
