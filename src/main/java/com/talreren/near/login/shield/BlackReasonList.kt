/*
 * Wraps an optional list of BlackReason as a network entity whose unique key is the list's string
 * form.
 */
package com.talreren.near.login.shield

import com.talreren.near.login.entity.BlackReason
import com.talreren.network.entity.BaseEntity

data class BlackReasonList(
    val blackReasonList: List<BlackReason>?
) : BaseEntity() {
    override fun uniqueKey(): Array<String> = arrayOf(blackReasonList.toString())
}
