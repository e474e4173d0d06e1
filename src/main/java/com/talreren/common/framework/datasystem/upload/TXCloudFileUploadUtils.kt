/*
 * Sends a list of local file paths to UploadCaller as one batch and logs the error message on
 * failure. On completion, it deletes the local file named by each successful task's uploadUrl and
 * logs that path as JSON.
 */
package com.talreren.common.framework.datasystem.upload

import com.talreren.base.util.FileUtils
import com.talreren.common.media_upload.UploadCaller
import com.talreren.log.LogUtils
import com.talreren.zaloggo.utils.JsonUtils
import java.io.File

/**
 * Description：腾讯云文件上传
 */
object TXCloudFileUploadUtils {

    private const val TAG = "LogFileUpload"

    /**
     * 文件上传腾讯云
     */
    @JvmStatic
    fun uploadFile2TXCloud(filePaths: ArrayList<String>) {
        UploadCaller.create().uploadFileListWithFlag(filePaths) {
            setOnError { _, s ->
                LogUtils.info(TAG, "文件上传腾讯云失败, error:${s}")
            }
            setOnComplete { successTask, _ ->
                successTask.forEach {
                    // 上传成功后删除本地文件
                    FileUtils.deleteRecursively(it.uploadUrl?.let { path -> File(path) })
                    LogUtils.info(TAG, "文件上传腾讯云成功：\nfile${JsonUtils.toJson(it.uploadUrl)}")
                }
            }
        }
    }
}
