/*
 * Holds one picked key and value with the profile type it answers.
 */
package com.talreren.near.register.city

import java.io.Serializable

data class CityResultIntentData(
    val profileType: Int, val key: String?, val value: String?
) : Serializable
