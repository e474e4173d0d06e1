/*
 * Storage contract for lists of items, deleted by integer ids.
 */
package com.talreren.autotrack.database

interface DataBaseDao<T> {

    fun insert(list: List<T>)

    fun deleteByIds(ids: Array<Int>)

    fun getAll(): List<T>

}
