/*
 * Adapts the CloudUploadCallback interface to optional lambdas. Each overridden event forwards its
 * arguments to the matching field when that field is set, and is dropped otherwise. The setters
 * fill those fields, so a callback built through applyCallbacks reacts only to the events its
 * block configured. The names differ between the two sides: onProgress feeds the total-progress
 * lambda, onFailure and onSuccess feed the single-upload ones, and onTaskProgress feeds the
 * single-progress one.
 */
package com.talreren.common.media_upload.cloud_service

import com.talreren.common.media_upload.cloud_service.entity.CloudRequestTask
import com.talreren.common.media_upload.cloud_service.entity.CloudResponse
import com.talreren.common.media_upload.cloud_service.internal.CloudUploadCallback

class CloudUploadCallbackDSL : CloudUploadCallback {
    /**
     * All five fields start null. Calling a setter twice keeps only the last lambda.
     */
    private var onTotalProgress: ((Float) -> Unit)? = null
    private var onComplete: ((successTask: List<CloudRequestTask>, failTask: List<CloudRequestTask>) -> Unit)? =
        null
    private var onSingleProgress: ((requestTask: CloudRequestTask, progress: Float) -> Unit)? =
        null
    private var onSingleUploadFail: ((requestTask: CloudRequestTask, errorMsg: String) -> Unit)? =
        null
    private var onSingleUploadSuccess: ((requestTask: CloudRequestTask, response: CloudResponse) -> Unit)? =
        null

    override fun onProgress(progress: Float) {
        onTotalProgress?.invoke(progress)
    }

    override fun onComplete(
        successTask: List<CloudRequestTask>,
        failTask: List<CloudRequestTask>
    ) {
        onComplete?.invoke(successTask, failTask)
    }

    override fun onFailure(requestTask: CloudRequestTask, errorMsg: String) {
        onSingleUploadFail?.invoke(requestTask, errorMsg)
    }

    override fun onSuccess(requestTask: CloudRequestTask, response: CloudResponse) {
        onSingleUploadSuccess?.invoke(requestTask, response)
    }

    override fun onTaskProgress(requestTask: CloudRequestTask, progress: Float) {
        onSingleProgress?.invoke(requestTask, progress)
    }

    /**
     * Set these before the callback is passed to setCallback, because that call starts the upload
     * and any event that arrives before its lambda is set is dropped.
     */
    fun setOnTotalProgress(onTotalProgress: (progress: Float) -> Unit) {
        this.onTotalProgress = onTotalProgress
    }
    
    fun setOnComplete(onComplete: (successTask: List<CloudRequestTask>, failTask: List<CloudRequestTask>) -> Unit) {
        this.onComplete = onComplete
    }
    
    fun setOnSingleProgress(onSingleProgress: (requestTask: CloudRequestTask, progress: Float) -> Unit) {
        this.onSingleProgress = onSingleProgress
    }
    
    fun setOnSingleUploadFail(onSingleUploadFail: (requestTask: CloudRequestTask, errorMsg: String) -> Unit) {
        this.onSingleUploadFail = onSingleUploadFail
    }
    
    fun setOnSingleUploadSuccess(onSingleUploadSuccess: (requestTask: CloudRequestTask, response: CloudResponse) -> Unit) {
        this.onSingleUploadSuccess = onSingleUploadSuccess
    }
}
