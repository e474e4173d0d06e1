/*
 * Keeps pending upload tasks grouped by task name in a concurrent map, alongside a per-name flag
 * that addTask sets. The executor adds each task and checks fullness against the configured
 * maxCacheCount. It then gathers every item queued under a name for one upload and clears that
 * name's list.
 */
package com.talreren.lib.data.uploader.cache

import com.google.gson.Gson
import com.talreren.lib.data.uploader.core.DataUploadExecutor
import com.talreren.lib.data.uploader.task.IDataUploadTask
import com.talreren.log.LogUtils
import java.util.concurrent.ConcurrentHashMap

class DataUploadTaskCache : IDataUploadTaskCache {
    override val taskMap: ConcurrentHashMap<String, MutableList<IDataUploadTask<*>>> =
        ConcurrentHashMap()
    private val taskFlags = ConcurrentHashMap<String, Boolean>()

    /**
     * Clears the whole list for the type, not only the uploaded items, while an empty or null
     * successList leaves the list untouched.
     */
    override fun clearTasks(taskType: String, successList: List<*>) {
        if (!successList.isNullOrEmpty()) {
            taskMap[taskType]?.clear()
        }
    }

    override fun <T> getAllTaskData(task: IDataUploadTask<T>): MutableList<T> {
        val allData = arrayListOf<T>()

        taskMap[task.getTaskName()]?.forEach {
            // Unchecked cast: the items are assumed to match T because lists are keyed only by
            // task name.
            allData.addAll(it.getItems() as Collection<T>)
        }

        return allData
    }

    override fun addTask(task: IDataUploadTask<*>) {
        LogUtils.debug("DataUploadExecutor", "add task to cache:\n${Gson().toJson(task.getItems())}")
        var taskList = taskMap[task.getTaskName()]
        if (taskList == null) {
            taskList = arrayListOf()
            taskMap[task.getTaskName()] = taskList
        }
        taskList.add(task)

        // This is the only place the flag is written, and it is always set to false, so
        // isUploadFinished returns true only for names never added.
        taskFlags[task.getTaskName()] = false
    }

    override fun isUploadFinished(task: IDataUploadTask<*>): Boolean {
        return taskFlags[task.getTaskName()] ?: true
    }

    override fun isCacheFull(task: IDataUploadTask<*>): Boolean {
        return taskMap[task.getTaskName()]?.let {
            // Example: with the default maxCacheCount of 10, 11 queued tasks under one name count
            // as full and 10 do not.
            it.size > (DataUploadExecutor.getConfigOrDefault()?.maxCacheCount ?: 10)
        } ?: false
    }
}
