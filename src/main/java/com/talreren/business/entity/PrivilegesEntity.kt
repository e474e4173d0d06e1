/*
 * Describes one membership privilege by icon URL and name, with equality, hashing and key all
 * built from those two fields.
 */
package com.talreren.business.entity

import com.talreren.network.entity.BaseEntity

class PrivilegesEntity : BaseEntity() {
    val iconUrl: String? = null

    val name: String? = null

    override fun uniqueKey(): Array<String> {
        // A null field turns into the text "null", so a null name and the literal string "null"
        // give the same key.
        return arrayOf(iconUrl.toString(), name.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivilegesEntity) return false

        if (iconUrl != other.iconUrl) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconUrl?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivilegesEntity(iconUrl=$iconUrl, name=$name)"
    }
}
