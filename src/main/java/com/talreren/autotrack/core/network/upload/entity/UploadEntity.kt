/*
 * Upload response holding a message, an integer result code and optional upload data.
 */
package com.talreren.autotrack.core.network.upload.entity

data class UploadEntity(
    val msg: String,
    val ret: Int,
    val data: UploadData?
) {
    fun withFileName(fileName: String): UploadEntity {
        return this
    }
}
