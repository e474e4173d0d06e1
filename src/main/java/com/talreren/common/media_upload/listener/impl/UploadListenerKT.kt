/*
 * Adapts UploadListener<UploadTask> to optional lambdas. Each override calls its matching nullable
 * callback when one is set and otherwise does nothing, so events with no callback assigned are
 * dropped silently.
 */
package com.talreren.common.media_upload.listener.impl

import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.common.media_upload.listener.UploadListener

class UploadListenerKT : UploadListener<UploadTask> {
    @JvmField
    var totalProgressCallback: ((UploadTask, Float) -> Unit)? = null
    @JvmField
    var taskStartCallback: ((UploadTask) -> Unit)? = null
    @JvmField
    var taskErrorCallback: ((UploadTask, String) -> Unit)? = null
    @JvmField
    var errorCallback: ((Int, String?) -> Unit)? = null
    @JvmField
    var progressCallback: ((progress: Float) -> Unit)? = null
    @JvmField
    var completeCallback: ((List<UploadTask>, List<UploadTask>) -> Unit)? =
        null

    /**
     * Overall progress goes to progressCallback, not to totalProgressCallback.
     */
    override fun onTotalProgress(progress: Float) {
        progressCallback?.invoke(progress)
    }

    override fun onComplete(successTasks: List<UploadTask>, failTasks: List<UploadTask>) {
        completeCallback?.invoke(successTasks, failTasks)
    }

    override fun onError(code: Int, errorMsg: String?) {
        errorCallback?.invoke(code, errorMsg)
    }

    fun setOnError(onError: (Int, String?) -> Unit) {
        errorCallback = onError
    }

    fun setOnComplete(onComplete: (List<UploadTask>, List<UploadTask>) -> Unit) {
        completeCallback = onComplete
    }

    override fun onTaskError(task: UploadTask, errorMsg: String) {
        taskErrorCallback?.invoke(task, errorMsg)
    }

    /**
     * Per-task progress is forwarded to totalProgressCallback together with its task.
     */
    override fun onTaskProgress(task: UploadTask, progress: Float) {
        totalProgressCallback?.invoke(task, progress)
    }

    override fun onTaskStart(task: UploadTask) {
        taskStartCallback?.invoke(task)
    }
}
