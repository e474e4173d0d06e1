/*
 * Persists tracked events as id/json rows in native_track_event: insert writes a batch in one
 * transaction, getAll reads all rows back, and deleteByIds removes rows by id.
 */
package com.talreren.autotrack.database.sqlite

import android.content.ContentValues
import android.database.SQLException
import com.talreren.autotrack.EventTrackProvider
import com.talreren.autotrack.database.DataBaseDao
import com.talreren.autotrack.database.bean.EventSqlBean

/**
 * 本地实现DAO操作
 */
class NativeSqlDao:DataBaseDao<EventSqlBean> {
    /**
     * Opened on first use; the !! throws if EventTrackProvider has no context yet.
     */
    private val dbHelper by lazy { SqliteEventHelper(EventTrackProvider.getInstance().getContext()!!) }

    override fun insert(data: List<EventSqlBean>) {
        val db = dbHelper.writableDatabase
        db.beginTransaction()
        try {
            for (bean in data) {
                val values = ContentValues()
                values.put("id", bean.id)
                values.put("json", bean.json)
                db.insert("native_track_event", null, values)
            }
            // Skipped on a caught SQLException, so endTransaction rolls the whole batch back.
            db.setTransactionSuccessful()
        } catch (e: SQLException) {
            e.printStackTrace()
        } finally {
            db.endTransaction()
        }
    }

    override fun deleteByIds(ids: Array<Int>) {
        val db = dbHelper.writableDatabase
        // For 3 ids, CharArray(2) holds two NUL chars, each replaced by "?,", giving id IN (?,?,
        // ?).
        db.delete("native_track_event", "id IN (${String(CharArray(ids.size - 1)).replace("\u0000", "?,")} ?)",
                ids.map { it.toString() }.toTypedArray())
    }

    override fun getAll(): MutableList<EventSqlBean> {
        val db = dbHelper.readableDatabase
        val eventList = mutableListOf<EventSqlBean>()
        val cursor = db.rawQuery("SELECT * FROM native_track_event", null)
        if (cursor.moveToFirst()){
            while (!cursor.isAfterLast){
                // Columns 0 and 1 follow the helper's CREATE TABLE order, id then json.
                val id = cursor.getInt(0)
                val json = cursor.getString(1)
                eventList.add(EventSqlBean(id, json))
                cursor.moveToNext()
            }
        }
        cursor.close()
        return eventList
    }
}
