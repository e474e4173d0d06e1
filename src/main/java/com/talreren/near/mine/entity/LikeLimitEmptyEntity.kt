/*
 * Holds the content of an empty-state panel: icon, title, description, button text, and a
 * directType with a param string. Equality, hashing and toString cover all six fields.
 */
package com.talreren.near.mine.entity

import com.talreren.network.entity.BaseEntity

class LikeLimitEmptyEntity : BaseEntity() {
    var icon: String? = null
        private set
    var desc: String? = null
        private set
    var title: String? = null
        private set
    var buttonContent: String? = null
        private set
    var directType: Int? = null
        private set
    var param: String? = null
        private set

    /**
     * An empty array, so no field is offered as a key.
     */
    override fun uniqueKey() = arrayOf<String>()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeLimitEmptyEntity) return false

        if (icon != other.icon) return false
        if (desc != other.desc) return false
        if (title != other.title) return false
        if (buttonContent != other.buttonContent) return false
        if (directType != other.directType) return false
        if (param != other.param) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from 0, because null.hashCode() is 0, then folds the six fields with factor 31.
        // With only directType = 2 set, every step stays 0 until directType gives 2, and the null
        // param step turns that into 62.
        var result = null.hashCode()
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (buttonContent?.hashCode() ?: 0)
        result = 31 * result + (directType?.hashCode() ?: 0)
        result = 31 * result + (param?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LikeLimitEmptyEntity(icon=$icon, desc=$desc, title=$title, buttonContent=$buttonContent, directType=$directType, param=$param)"
    }

}
