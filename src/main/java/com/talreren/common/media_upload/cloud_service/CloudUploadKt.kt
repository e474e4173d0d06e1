/*
 * Builds a CloudUploadCallbackDSL, runs the caller's block on it, then passes it to setCallback.
 */
@file:JvmName("CloudUploadKt")

package com.talreren.common.media_upload.cloud_service

/**
 * 设置上传响应,可选
 */
fun CloudUpload.applyCallbacks(init: CloudUploadCallbackDSL.() -> Unit) {
    val callback = CloudUploadCallbackDSL()

    // 初始化 callback
    callback.init()

    setCallback(callback)
}
