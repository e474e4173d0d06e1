/*
 * Upload result data: an optional file size and an optional picture URL.
 */
package com.talreren.autotrack.core.network.upload.entity

data class UploadData(
    val fileSize: Long?,
    var picUrl: String?
)
