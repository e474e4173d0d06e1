/*
 * Serializable result that pairs a version number with nullable lists of college and occupation
 * names.
 */
package com.talreren.near.register.associational

import java.io.Serializable

data class AssociationalWordLibEntity(
    val version: Int,
    val collegeNames: ArrayList<String>?,
    val occupationNames: ArrayList<String>?
) : Serializable
