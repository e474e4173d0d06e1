/*
 * Holds the database name that the Room builder opens.
 */
package com.talreren.autotrack.database.const_

object DBConst {
    const val DB_EVENT = "za_track_event"
}
