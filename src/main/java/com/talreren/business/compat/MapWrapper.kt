/*
 * Wraps a HashMap in a type marked Serializable.
 */
package com.talreren.business.compat

import java.io.Serializable

class MapWrapper(
    val map: HashMap<*, *>
) : Serializable
