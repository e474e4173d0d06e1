/*
 * Wraps the ordered picks so they travel as one Serializable extra.
 */
package com.talreren.near.register.city

import java.io.Serializable

data class CityResultIntentEntity(
    val list: ArrayList<CityResultIntentData>
) : Serializable
