/*
 * Serializable result of a like request, carrying a popup flag, a link URL and a nested LoveBell.
 * Only the flag and the bell have getters.
 */
package com.talreren.business.like

import java.io.Serializable

class LikeEntity : Serializable {

    private var loveBellPopUp: Boolean? = null
    private var h5LinkUrl: String? = null
    private var loveBell: LoveBell? = null

    fun getLoveBell(): LoveBell? {
        return loveBell
    }

    fun getLoveBellPopUp(): Boolean? {
        return loveBellPopUp
    }

    /**
     * Compares all three fields, with the LoveBell compared through its own equals; hashCode mixes
     * the same fields with 31 and counts each null as 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LikeEntity) return false

        if (loveBellPopUp != other.loveBellPopUp) return false
        if (h5LinkUrl != other.h5LinkUrl) return false
        if (loveBell != other.loveBell) return false

        return true
    }

    override fun hashCode(): Int {
        var result = loveBellPopUp?.hashCode() ?: 0
        result = 31 * result + (h5LinkUrl?.hashCode() ?: 0)
        result = 31 * result + (loveBell?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LikeEntity(loveBellPopUp=$loveBellPopUp, h5LinkUrl=$h5LinkUrl, loveBell=$loveBell)"
    }
}
