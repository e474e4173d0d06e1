/*
 * BaseTask with byte counters, a retry count and a pause flag, all starting at zero or false.
 */
package com.talreren.common.media_upload.entity

/**
 * 上传任务
 */
class UploadTask(uploadType: UploadType) : BaseTask(uploadType) {

    var totalBytes: Int = 0
    var uploadedBytes: Int = 0
    var retryCount: Int = 0             // 重试次数
    var paused: Boolean = false         // 是否暂停

    fun setVerbose(verbose: Boolean) {}
}
