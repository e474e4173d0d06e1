/*
 * Holds a helper card's button title, image path, content and LinkEntity list, read-only outside
 * the class, and every instance shares one key.
 */
package com.talreren.message.ui.chat.entity

import com.talreren.network.entity.BaseEntity

class LittleHelpEntity : BaseEntity() {
    var buttonTitle: String? = ""
        private set

    var linkList: List<LinkEntity>? = null
        private set

    var imagePath: String? = ""
        private set

    private var title: String? = ""

    var content: String? = ""
        private set

    override fun uniqueKey(): Array<String> {
        return arrayOf("")
    }

}
