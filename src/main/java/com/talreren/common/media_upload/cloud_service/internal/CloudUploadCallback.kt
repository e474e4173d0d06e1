/*
 * Receives per-file results and progress plus a combined progress. onComplete comes after every
 * file has either succeeded or failed, and carries both lists.
 */
package com.talreren.common.media_upload.cloud_service.internal

import com.talreren.common.media_upload.cloud_service.entity.CloudRequestTask
import com.talreren.common.media_upload.cloud_service.entity.CloudResponse

interface CloudUploadCallback {
    fun onSuccess(task: CloudRequestTask, response: CloudResponse)
    fun onTaskProgress(task: CloudRequestTask, progress: Float)
    fun onProgress(progress: Float)
    fun onFailure(task: CloudRequestTask, message: String)
    fun onComplete(successList: List<CloudRequestTask>, failList: List<CloudRequestTask>)
}
