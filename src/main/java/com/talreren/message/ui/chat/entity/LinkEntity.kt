/*
 * Describes one link with an address, a description, a parameter and a numeric type that three
 * flags expose.
 */
package com.talreren.message.ui.chat.entity

import com.talreren.network.entity.BaseEntity

class LinkEntity : BaseEntity() {

    var linkAddr: String = ""
        private set
    var linkDesc: String = ""
        private set
    private var linkType: Int = 0
    var linkParam: String = ""
        private set
    /**
     * A type outside 0 to 2 makes all three flags false.
     */
    val isLinkTypeOne get() = linkType == 1
    val isLinkTypeTwo get() = linkType == 2
    val isLinkTypeZero get() = linkType == 0
    override fun uniqueKey(): Array<String> {
        return arrayOf("")
    }

}
