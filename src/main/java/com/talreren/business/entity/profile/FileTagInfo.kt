/*
 * Groups a profile tag: its label name, text, attached photos and a tip.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

class FileTagInfo : BaseEntity() {
    var labelName: String? = null
        private set
    var text: String? = null
        private set
    var photos: MutableList<ImagesInfo>? = null
        private set
    var userLabelTip: String? = null
        private set

    override fun uniqueKey(): Array<String?> {
        // Only labelName and text form the key, so entries with the same label and text share a
        // key even if their photos or tip differ; equals still checks all four fields.
        return arrayOf(labelName.toString(), text.toString())
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is FileTagInfo) return false

        if (labelName != o.labelName) return false
        if (text != o.text) return false
        // List equality compares photos in order and by size. Two null lists are equal, but a null
        // list and an empty list are not.
        if (photos != o.photos) return false
        if (userLabelTip != o.userLabelTip) return false

        return true
    }

    override fun hashCode(): Int {
        var result = labelName?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + (photos?.hashCode() ?: 0)
        result = 31 * result + (userLabelTip?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FileTagInfo(labelName=$labelName, text=$text, photos=$photos, userLabelTip=$userLabelTip)"
    }
}
