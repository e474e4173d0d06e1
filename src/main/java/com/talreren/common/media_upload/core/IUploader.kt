/*
 * Contract for an uploader tied to one UploadType: callers queue tasks with addTasks, which
 * returns the uploader for chaining, and register a nullable listener.
 */
package com.talreren.common.media_upload.core

import com.talreren.common.media_upload.entity.BaseTask
import com.talreren.common.media_upload.entity.UploadType
import com.talreren.common.media_upload.listener.UploadListener

interface IUploader<T : BaseTask> {

    fun getUploadType(): UploadType

    /**
     * 添加上传任务
     *
     * @param tasks 上传任务列表
     */
    fun addTasks(tasks: List<T>): IUploader<T>
    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    fun setListener(listener: UploadListener<T>?)
}
