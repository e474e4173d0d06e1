/*
 * Uploads the files of all filled photo slots through UploadCaller, then sends a JSON list
 * describing the successful uploads to the register API. Slots without a url are skipped, and
 * nothing starts when the list is null or no paths remain. Each outcome is reported through
 * DataSystem under the "register" name. Failures are only reported, and nothing here retries them.
 */
package com.talreren.near.register.photos

import com.talreren.common.media_upload.UploadCaller
import com.talreren.common.media_upload.entity.UploadTask
import com.talreren.common.media_upload.listener.impl.UploadListenerImpl
import com.talreren.lib.datasystem.DataSystem
import com.talreren.network.coroutine.ZACase
import com.talreren.network.coroutine.ext.service
import com.talreren.near.register.service.RegisterService
import com.talreren.zaloggo.utils.JsonUtils
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 注册-上传生活照， 注意：
 * 生活照上传到云平台后需要通知接口服务
 */
object RegisterPhotosUploadManager {

    /**
     * 上传多张生活照
     */
    fun uploadPhotos(btmsList: ArrayList<RegisterPhotosItemEntity>?) {
        val filePaths = ArrayList<String>()
        if (btmsList == null) {
            return
        }
        btmsList.forEach {
            // hasUrl has just checked this url, which is what the !! below relies on.
            if (it.hasUrl()) {
                @Suppress("KotlinConstantConditions")
                filePaths.add(it.url!!)
            }
        }
        if (filePaths.isNotEmpty()) {
            val uploadListener = object : UploadListenerImpl() {
                override fun onComplete(
                    successTask: List<UploadTask>, failTask: List<UploadTask>
                ) {
                    DataSystem.newNamedCodeBuilder("register")
                        .report("register upload images to cloud success")
                    // The report above is sent on every completion. The API is told only when at
                    // least one task succeeded, and failTask is not read.
                    if (successTask.isEmpty()) {
                        return
                    }
                    // 通知接口服务
                    val fileList = successTask.sortedBy { it.retryCount }.map {
                        RegisterPhotosUploadEntity(
                            it.filePath ?: "", it.totalBytes, it.uploadedBytes
                        )
                    }

                    val atJson = JsonUtils.toJson(fileList)
                    DataSystem.newNamedCodeBuilder("register")
                        .report("register upload images to api server, $atJson")
                    // The JSON string becomes the request body with a JSON content type and UTF-8
                    // encoding.
                    val jsonBody =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), atJson)
                    // The chain sets no result handler, so the API call's outcome is not reported
                    // here.
                    ZACase.create().api {
                        service(RegisterService::class).uploadLifePhotos(jsonBody)
                    }.execute()
                }

                // An upload error is only logged with its code and message, and no API call
                // follows.
                override fun onError(code: Int, msg: String?) {
                    DataSystem.newNamedCodeBuilder("register")
                        .report("register upload images to cloud fail, $code, $msg")
                }
            }
            val uploadCaller = UploadCaller.create()
            // UploadCaller takes no ordering option; the finished tasks are sorted above.
            uploadCaller.uploadFileListWithOptions(
                filePaths, uploadListener
            )
        }
    }
}
