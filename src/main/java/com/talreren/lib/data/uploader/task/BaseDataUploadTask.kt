/*
 * Base upload task that gathers items in an internal list. upload hands the task to the
 * DataUploadExecutor singleton, while cancel asks the executor to save the task to the database
 * instead.
 */
package com.talreren.lib.data.uploader.task

import com.talreren.lib.data.uploader.core.DataUploadExecutor

abstract class BaseDataUploadTask<T> : IDataUploadTask<T> {

    private val items = ArrayList<T>()

    override fun getTaskName(): String = this.javaClass.name

    override fun getItems(): List<T> = items

    open fun upload() {
        DataUploadExecutor.getInstance().postUploadTask(this)
    }

    fun addItems(list: List<T>): BaseDataUploadTask<T> {
        items.addAll(list)
        return this
    }

    open fun cancel() {
        DataUploadExecutor.getInstance().postSaveToDb(this)
    }

}
