package com.talreren.common.location

/**
 * Route paths of the location part.
 */
object RouterTable {
    const val LOCATION_SERVICE_PATH = "/module_common/provider/LocationProvider"
}
