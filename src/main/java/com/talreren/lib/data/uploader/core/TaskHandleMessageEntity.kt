/*
 * Pairs an upload task with the list of its items to handle.
 */
package com.talreren.lib.data.uploader.core

import com.talreren.lib.data.uploader.task.IDataUploadTask

data class TaskHandleMessageEntity<T>(var task: IDataUploadTask<T>, var list: List<T>)
