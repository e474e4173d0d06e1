/*
 * Shared base for uploaders that must get a cloud-storage signature from MediaService before
 * uploading. requestCosSign hands off to fetchCosSign, which runs the request in the inherited
 * coroutine scope and turns the result into either a CosSign or a listener report.
 * onUploadFinished passes the final success and failure lists to the listener, and subclasses only
 * supply getUploadType.
 */
package com.talreren.common.media_upload.impl

import com.talreren.common.R
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.mvvm.executeNetworkRequest
import com.talreren.common.media_upload.core.AbstractUploader
import com.talreren.common.media_upload.entity.BaseTask
import com.talreren.common.media_upload.entity.CosSign
import com.talreren.common.media_upload.service.MediaService
import com.talreren.network.ZANetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 上传实现类
 */
abstract class CommonUploadImpl<T : BaseTask>(coroutineScope: CoroutineScope?) :
    AbstractUploader<T>(coroutineScope) {

    /**
     * Created on the first getMediaService call, so no API object is built until one is needed.
     */
    private val mediaServiceLazy = lazy {
        ZANetwork.createApi(MediaService::class.java)
    }


    /**
     * 获取mediaService
     */
    fun getMediaService(): MediaService {
        return mediaServiceLazy.value
    }
    /**
     * 请求签名
     */
    private suspend fun fetchCosSign(type: Int, fileType: String, list: List<T>): CosSign? {
        val deferred = coroutineScope.async {
            executeNetworkRequest(false, false) {
                getMediaService().getCosSign(type, fileType)
            }
        }
        val resource =
            deferred.await()
        when {
            resource.isSuccess() -> {
                return resource.data
            }

            // A business error reports the server's message with code 1, then completes with no
            // successes and every passed task failed, e.g. three tasks give onComplete([], those
            // three).
            resource.isBusinessError() -> {
                listener?.onError(
                    1,
                    resource.message
                )
                listener?.onComplete(ArrayList(), list)
                return null
            }

            // Other failures report a localized sign-failed text instead of a server message, with
            // the same onComplete call.
            resource.isError() -> {
                listener?.onError(
                    1,
                    BaseApplication.getContext()
                        .getString(R.string.get_sign_failed)
                )
                listener?.onComplete(ArrayList(), list)
                return null
            }

            else -> {
                // Any other state returns null without notifying the listener, so no onComplete is
                // sent from here.
                return null
            }
        }
    }

    /**
     * 上传完成回调
     */
    override fun onUploadFinished(
        isSuccess: Boolean,
        successList: List<T>,
        failList: List<T>
    ) {
        if (isSuccess) {
            listener?.onComplete(successList, failList)
        } else {
            listener?.onComplete(successList, failList)
        }
    }

    override suspend fun requestCosSign(
        type: Int,
        fileFormat: String,
        tasks: List<T>
    ): CosSign? {
        return fetchCosSign(type, fileFormat, tasks)

    }
}
