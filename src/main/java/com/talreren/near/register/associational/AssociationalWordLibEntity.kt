package com.talreren.near.register.associational

import java.io.Serializable

/**
 * Either name list may be null, so callers must check before use.
 */
data class AssociationalWordLibEntity(
    private val version: Int,
    private val collegeNames: ArrayList<String>?,
    private val occupationNames: ArrayList<String>?
) : Serializable {

    fun getCollegeNames(): ArrayList<String>? {
        return collegeNames
    }

    fun getOccupationNames(): ArrayList<String>? {
        return occupationNames
    }

    fun getVersion(): Int {
        return version
    }

}
