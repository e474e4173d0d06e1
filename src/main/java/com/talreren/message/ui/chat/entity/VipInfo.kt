/*
 * Holds two private flags, singleChat and vip, both false by default.
 */
package com.talreren.message.ui.chat.entity

import com.talreren.network.entity.BaseEntity

class VipInfo @JvmOverloads constructor(
    private var singleChat: Boolean = false,
    private var vip: Boolean = false
) : BaseEntity() {
    /**
     * For example, true and false give singleChat=true-vip=false.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf("singleChat=$singleChat-vip=$vip")

    }
}
