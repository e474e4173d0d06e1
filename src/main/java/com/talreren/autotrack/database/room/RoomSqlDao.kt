/*
 * Adapts the generic DAO to Room by copying each EventSqlBean's id and json into a RoomEventBean
 * and back. The Room database is built lazily from the provider's context on first DAO access and
 * then reused.
 */
package com.talreren.autotrack.database.room

import androidx.room.Room
import com.talreren.autotrack.EventTrackProvider
import com.talreren.autotrack.database.DataBaseDao
import com.talreren.autotrack.database.bean.EventSqlBean
import com.talreren.autotrack.database.const_.DBConst
import com.talreren.autotrack.database.room.dao.RoomEventDao
import com.talreren.autotrack.database.room.entity.RoomEventBean

class RoomSqlDao : DataBaseDao<EventSqlBean> {

    private val roomDao: RoomEventDao by lazy {
        Room.databaseBuilder(
            EventTrackProvider.getInstance().getContext()!!,
            RoomDatabase::class.java,
            DBConst.DB_EVENT
        ).build().getEventDao()
    }

    override fun insert(list: List<EventSqlBean>) {
        // Duplicate ids replace existing rows, per the DAO's conflict strategy.
        getRealDao().insert(list.map { RoomEventBean(it.id, it.json) })
    }

    override fun deleteByIds(ids: Array<Int>) {
        getRealDao().deleteByIds(ids)
    }

    fun getRealDao(): RoomEventDao {
        return roomDao;
    }

    override fun getAll(): List<EventSqlBean> {
        return getRealDao().all.map { EventSqlBean(it.id, it.json) }
    }
}
