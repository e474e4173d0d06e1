/*
 * Serializable value holding a nullable type code and URL, read through getters and compared on
 * both fields.
 */
package com.talreren.business.like

import java.io.Serializable

class LoveBell : Serializable {

    private var type: Int? = null
    private var url: String? = null

    fun getType(): Int? {
        return type
    }

    fun getUrl(): String? {
        return url
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoveBell) return false
        if (type != other.type) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // The Int is its own seed: type 2 with a null url gives 2 * 31 + 0 = 62.
        var result = type ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoveBell(type=$type, url=$url)"
    }
}
