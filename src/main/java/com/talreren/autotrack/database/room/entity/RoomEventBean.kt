/*
 * Row of room_track_event: the integer id is the primary key, and json may be null.
 */
package com.talreren.autotrack.database.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "room_track_event")
data class RoomEventBean(@PrimaryKey var id: Int, @ColumnInfo(name = "json") val json: String?)
