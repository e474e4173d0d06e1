/*
 * Room database at schema version 1 with the one event entity; Room generates the DAO behind
 * getEventDao.
 */
package com.talreren.autotrack.database.room

import androidx.room.Database
import com.talreren.autotrack.database.room.dao.RoomEventDao
import com.talreren.autotrack.database.room.entity.RoomEventBean

@Database(entities = [RoomEventBean::class], version = 1)
abstract class RoomDatabase : androidx.room.RoomDatabase() {
    abstract fun getEventDao(): RoomEventDao
}
