/*
 * Result of the deregistration pre-check: whether logoff is allowed, plus a tip to show otherwise.
 */
package com.talreren.near.mine.setting.account_and_safety

import com.talreren.network.entity.BaseEntity

data class AccountAndSafetyEntity(
    var canLogoff: Boolean = false,
    var tip: String? = null
) : BaseEntity() {

    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }
}
