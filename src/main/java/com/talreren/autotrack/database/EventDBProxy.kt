/*
 * Runs event inserts, reads and deletes under one shared lock and hands them to a DAO chosen once,
 * on first use: the Room one, or the native SQLite one if building Room throws. Callers reach the
 * single instance through getInstance.
 */
package com.talreren.autotrack.database

import com.talreren.autotrack.database.bean.EventSqlBean
import com.talreren.autotrack.database.room.RoomSqlDao
import com.talreren.autotrack.database.sqlite.NativeSqlDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class EventDBProxy private constructor() {
    companion object {
        private val instanceLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EventDBProxy() }
        fun getInstance(): EventDBProxy {
            return instanceLazy
        }
    }

    var lock = ReentrantLock()

    // Falls back to the native SQLite DAO when Room cannot be created
    private val eventDao: DataBaseDao<EventSqlBean> by lazy {
        try {
            // Calling getRealDao forces the lazy Room build inside the try, so its exceptions
            // reach the catch.
            RoomSqlDao().apply { getRealDao() } as DataBaseDao<EventSqlBean>
        } catch (e: Exception) {
            NativeSqlDao() as DataBaseDao<EventSqlBean>
        }
    }

    fun insert(list: List<EventSqlBean>) {
        lock.withLock { getDao().insert(list) }
    }

    /**
     * Calling this early settles which DAO is used.
     */
    fun initDao() {
        getDao()
    }

    fun getDao(): DataBaseDao<EventSqlBean> {
        return eventDao
    }

    fun getAll2(): List<EventSqlBean> {
        return lock.withLock { getDao().getAll() }
    }

    fun deleteByIds(list: List<EventSqlBean>) {
        lock.withLock {
            getDao().deleteByIds(list.map { it.id }.toTypedArray())
        }
    }
}
