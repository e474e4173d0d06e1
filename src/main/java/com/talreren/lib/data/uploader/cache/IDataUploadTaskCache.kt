/*
 * Contract for the per-name cache of pending upload tasks used by DataUploadExecutor, which adds
 * tasks, tests fullness and first-use state, collects the queued items and clears a name's list.
 */
package com.talreren.lib.data.uploader.cache

import com.talreren.lib.data.uploader.task.IDataUploadTask
import java.util.concurrent.ConcurrentHashMap

interface IDataUploadTaskCache {

    val taskMap: ConcurrentHashMap<String, MutableList<IDataUploadTask<*>>>

    fun addTask(task: IDataUploadTask<*>)

    fun isCacheFull(task: IDataUploadTask<*>): Boolean

    fun isUploadFinished(task: IDataUploadTask<*>): Boolean

    fun <T> getAllTaskData(task: IDataUploadTask<T>): MutableList<T>

    fun clearTasks(taskType: String, successList: List<*>)
}
