package com.talreren.common.media_upload.entity

import java.util.UUID

open class BaseTask(uploadType: UploadType) {

    /**
     * Assigned once per instance from a random UUID, with no setter, so it never changes.
     */
    val taskId: String = UUID.randomUUID().toString()

    var uploadUrl: String? = null

    var isFinished: Boolean = false
    /**
     * Stays null until filePath is set. isFinished likewise stays false until set to true.
     */
    var filePath: String? = null


    var cloudPath // 云存储路径
            : String? = null

    fun setDisplayName(displayName: String?) {}

    fun setThumbnailUrl(thumbnailUrl: String?) {}
}
