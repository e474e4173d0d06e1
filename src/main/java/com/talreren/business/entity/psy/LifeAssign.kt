/*
 * Pairs an item name with an integer ratio, the element type of PsyResult's
 * lifeDistributionRatioList, with value equality on both fields and an empty uniqueKey.
 */
package com.talreren.business.entity.psy

import com.talreren.network.entity.BaseEntity

class LifeAssign:BaseEntity() {
    lateinit var itemName:String
    var itemRatio:Int = 0

    override fun uniqueKey() = arrayOf<String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LifeAssign) return false

        if (itemName != other.itemName) return false
        if (itemRatio != other.itemRatio) return false

        return true
    }

    /**
     * itemName is read directly, so hashCode, equals or toString called before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    override fun hashCode(): Int {
        var result = itemName.hashCode()
        result = 31 * result + itemRatio.hashCode()
        return result
    }

    override fun toString(): String {
        return "LifeAssign(itemName=$itemName, itemRatio=$itemRatio)"
    }
}
