package com.talreren.common.media_upload.entity

import java.util.UUID

open class BaseTask(uploadType: UploadType) {

    /**
     * Assigned once per instance from a random UUID, and private with no setter, so it never
     * changes.
     */
    private var taskId: String = UUID.randomUUID().toString()

    private var uploadUrl: String? = null

    private var finished: Boolean = false
    /**
     * Stays null until setFilePath is called. finished likewise stays false until
     * setFinished(true).
     */
    private var filePath: String? = null


    var cloudPath // 云存储路径
            : String? = null

    fun setDisplayName(displayName: String?) {}

    fun setFilePath(localPath: String?) {
        filePath = localPath
    }

    fun setThumbnailUrl(thumbnailUrl: String?) {}

    fun setUploadUrl(uploadUrl: String?) {
        this.uploadUrl = uploadUrl
    }

    fun setFinished(finished: Boolean) {
        this.finished = finished
    }

    // ====== Getters ======

    fun getTaskId(): String {
        return taskId
    }

    fun getUploadUrl(): String? {
        return uploadUrl
    }

    fun getFilePath(): String? {
        return filePath
    }

    fun isFinished(): Boolean {
        return finished
    }
}
