/*
 * Immutable record of a chosen block reason index, its tags and reason text, keyed by all three.
 */
package com.talreren.near.login.entity

import com.talreren.network.entity.BaseEntity

data class ShieldInfo(val reasonIndex:Int?,val tags:String?,val blackReason:String?) : BaseEntity() {
    override fun uniqueKey(): Array<String> =
        arrayOf(reasonIndex.toString(),tags.toString(),blackReason.toString())
}
