/*
 * Room queries on room_track_event: replacing inserts, deleting by a list of ids, and reading
 * every row.
 */
package com.talreren.autotrack.database.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talreren.autotrack.database.room.entity.RoomEventBean

@Dao
interface RoomEventDao {
    /**
     * A row whose id already exists is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(list: List<RoomEventBean>)

    @Query("DELETE FROM room_track_event WHERE id IN (:ids)")
    fun deleteByIds(ids: Array<Int>)

    @get:Query("SELECT * FROM room_track_event")
    val all: List<RoomEventBean>
}
