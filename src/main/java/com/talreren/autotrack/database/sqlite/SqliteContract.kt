/*
 * Declares an empty singleton object with no members or behavior.
 */
package com.talreren.autotrack.database.sqlite

object SqliteContract
