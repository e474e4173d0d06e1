/*
 * Upload backend contract: call init with context and params first, then start with a callback.
 */
package com.talreren.common.media_upload.cloud_service.internal

import android.content.Context
import com.talreren.common.media_upload.cloud_service.entity.CloudUploadParams

interface ICloudUpload {
    fun init(context: Context, params: CloudUploadParams?)
    fun start(callback: CloudUploadCallback?)
}
