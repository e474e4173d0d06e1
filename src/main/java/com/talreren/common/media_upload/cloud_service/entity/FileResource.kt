/*
 * One upload job: caller id, local source path, storage object path.
 */
package com.talreren.common.media_upload.cloud_service.entity

data class FileResource(val requestId: String, val srcPath: String, val cosPath: String)
