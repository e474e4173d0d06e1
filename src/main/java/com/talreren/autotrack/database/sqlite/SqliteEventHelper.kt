/*
 * Opens the za_track_event database at version 1 and creates native_track_event with an integer
 * primary key id and a text json column; any upgrade drops and recreates that table, discarding
 * stored rows.
 */
package com.talreren.autotrack.database.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class SqliteEventHelper(context: Context):SQLiteOpenHelper(context, "za_track_event",null,1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_CREATE_ENTRIES)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            super.onDowngrade(db, oldVersion, newVersion)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    companion object{
        private const val UNSIGNED_INT = " INTEGER"
        private const val TYPE_TEXT = " TEXT"
        /**
         * id INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so a row inserted without an
         * id gets one assigned.
         */
        private const val SQL_CREATE_ENTRIES = "CREATE TABLE ${"native_track_event"} (" +
                    "${"id"}${UNSIGNED_INT} PRIMARY KEY," +
                    "${"json"}${TYPE_TEXT})"

        private const val SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS ${"native_track_event"}"
    }
}
