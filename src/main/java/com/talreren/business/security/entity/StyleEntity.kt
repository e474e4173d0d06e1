/*
 * Holds one style entry of the privacy notice: a url, an optional bold flag, a color string and
 * two integer positions. Every field is private with a default, and equality and hashing use all
 * five fields.
 */
package com.talreren.business.security.entity

import com.talreren.network.entity.BaseEntity

class StyleEntity : BaseEntity() {

    private var url: String = ""
    /**
     * Null means the bold flag was never set; equals treats null as a value different from both
     * true and false.
     */
    private var isFontWeight: Boolean? = null
    private var color: String = ""
    /**
     * Starts at 0, like end, so an entry that was never filled in covers no positions.
     */
    private var begin: Int = 0
    private var end: Int = 0

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is StyleEntity) return false

        if (url != o.url) return false
        if (isFontWeight != o.isFontWeight) return false
        if (color != o.color) return false
        if (begin != o.begin) return false
        return end == o.end
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        // Uses 0 for a null flag, so hashCode stays consistent with equals, which also counts two
        // nulls as equal.
        result = 31 * result + (isFontWeight?.hashCode() ?: 0)
        result = 31 * result + color.hashCode()
        result = 31 * result + begin.hashCode()
        result = 31 * result + end.hashCode()
        return result
    }

    /**
     * Returns the same constant key for every style entry.
     */
    override fun uniqueKey(): Array<String> {
        return arrayOf("0")
    }

    override fun toString(): String {
        return "StyleEntity(url=$url, isFontWeight=$isFontWeight, color=$color, begin=$begin, end=$end)"
    }

}
