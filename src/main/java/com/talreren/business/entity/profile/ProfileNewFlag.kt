/*
 * Describes one flag entry by a direct type, a description, a name and an item type. directType
 * and itemName are private, so they can be read only inside the class, through equals, hashCode
 * and toString. All four fields take part in equality, but uniqueKey returns an empty array.
 */
package com.talreren.business.entity.profile

import com.talreren.network.entity.BaseEntity

class ProfileNewFlag : BaseEntity() {
    private var directType: Int? = null
    var itemDesc: String? = null
    private var itemName: String? = null
    var itemType: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileNewFlag) return false

        if (directType != other.directType) return false
        if (itemDesc != other.itemDesc) return false
        if (itemName != other.itemName) return false
        if (itemType != other.itemType) return false

        return true
    }

    /**
     * Combines the four fields with factor 31 and 0 for null. For example, itemType 2 with the
     * rest null gives 31*(31*(31*0+0)+0)+2 = 2.
     */
    override fun hashCode(): Int {
        var result = directType?.hashCode() ?: 0
        result = 31 * result + (itemDesc?.hashCode() ?: 0)
        result = 31 * result + (itemName?.hashCode() ?: 0)
        result = 31 * result + (itemType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProfileNewFlag(directType=$directType, itemDesc=$itemDesc, itemName=$itemName, itemType=$itemType)"
    }

    override fun uniqueKey(): Array<String> {
        return arrayOf()
    }
}
