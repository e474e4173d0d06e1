/*
 * Holds switch statuses keyed by switch type; uniqueKey returns an empty array.
 */
package com.talreren.near.mine.setting.account_and_safety

import com.talreren.network.entity.BaseEntity

data class UserSwitches(var statuses: HashMap<Int, Int>? = null) : BaseEntity() {

    override fun uniqueKey(): Array<out String> {
        return arrayOf()
    }
}
