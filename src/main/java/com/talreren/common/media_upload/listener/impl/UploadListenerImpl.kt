/*
 * Fixes the listener to UploadTask and gives the per-task and total-progress callbacks empty
 * bodies, so subclasses must implement only onError and onComplete.
 */
package com.talreren.common.media_upload.listener.impl

import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.common.media_upload.listener.UploadListener

/**
 * Desc: 上传回调，实现部分回调函数，选择性回调
 */
abstract class UploadListenerImpl: UploadListener<UploadTask> {
    override fun onTaskStart(task: UploadTask) {}
    override fun onTaskProgress(task: UploadTask, progress: Float) {}
    override fun onTaskError(task: UploadTask, errorMsg: String) {}
    override fun onTotalProgress(progress: Float) {}
}
