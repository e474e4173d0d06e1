/*
 * Carries label groups, the user's selected labels, a limit and text; its unique key is always
 * "0".
 */
package com.talreren.near.mine.my_daily.entity

import com.talreren.network.entity.BaseEntity

data class MyDailyLabelEntity(
    var desc: String,
    var labels: List<Label>,
    var limit: Int,
    var userLabels: MutableList<UserLabel>
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }

}
