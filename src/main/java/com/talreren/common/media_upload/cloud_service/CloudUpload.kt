/*
 * Wraps a lazily created Tencent cloud uploader. create keeps the application context. configure
 * builds parameters through a caller-supplied Config2CloudParams and initializes the uploader with
 * them. setCallback then starts that same uploader instance, so configure is expected to run
 * first.
 */
package com.talreren.common.media_upload.cloud_service

import android.content.Context
import com.talreren.common.media_upload.cloud_service.entity.CloudUploadParams
import com.talreren.common.media_upload.cloud_service.internal.CloudUploadCallback
import com.talreren.common.media_upload.cloud_service.internal.ICloudUpload
import com.talreren.common.media_upload.cloud_service.tencent.TencentCloudUploadImpl

/**
 * 云上传入口，当前使用腾讯云实现
 */
class CloudUpload private constructor(private val context: Context) {
    /**
     * The implementer fills the given empty builder and returns the params it builds.
     */
    interface Config2CloudParams {
        fun buildParams(paramsBuilder: CloudUploadParams.Builder): CloudUploadParams
    }

    private val uploaderLazy = lazy {
        TencentCloudUploadImpl()
    }

    private val uploader: ICloudUpload
        get() = uploaderLazy.value

    companion object {
        /**
         * applicationContext is stored instead of the given context, so an Activity passed here is
         * not retained.
         */
        @JvmStatic
        fun create(context: Context) = CloudUpload(context.applicationContext)
    }

    /**
     * 配置上传参数
     */
    fun configure(transfer: Config2CloudParams): CloudUpload {
        val params = transfer.buildParams(CloudUploadParams.Builder())

        // init receives the params, and setCallback later passes the callback to start on this
        // same instance.
        uploader.init(context, params)
        return this
    }

    /**
     * 设置回调数据
     */
    fun setCallback(callback: CloudUploadCallback?) {
        // This calls start, so setting the callback is what begins the upload. A null callback is
        // passed straight to start.
        uploader.start(callback)
    }
}
