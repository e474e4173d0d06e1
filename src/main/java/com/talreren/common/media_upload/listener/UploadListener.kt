/*
 * Callback contract for uploading BaseTask subtypes: per-task start, progress and error, a coded
 * general error, overall progress, and a completion listing succeeded and failed tasks.
 */
package com.talreren.common.media_upload.listener

import com.talreren.common.media_upload.entity.BaseTask

/**
 * Desc: 上传回调
 * 泛型 T 为上传任务的类型
 */
interface UploadListener<T: BaseTask> {

    fun onTaskStart(task: T)
    fun onTaskProgress(task: T, progress: Float)
    fun onTaskError(task: T, errorMsg: String)
    fun onError(code: Int, errorMsg: String?)
    fun onComplete(successTasks: List<T>, failTasks: List<T>)
    fun onTotalProgress(progress: Float)

    companion object

}
