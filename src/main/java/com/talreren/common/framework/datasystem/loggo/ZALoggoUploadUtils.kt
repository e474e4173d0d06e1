/*
 * Picks ZALoggo log files whose names are timestamps inside a time window, then uploads each one
 * as its own multipart form request. getLogFilesInRange returns absolute paths that can be passed
 * straight to uploadLogFiles. The uploads run asynchronously. Their callbacks share two counters
 * that belong to a single uploadLogFiles call. When every non-empty file has succeeded, a
 * "log_upload_success" broadcast is sent, and each failed file sends its own "log_upload_fail"
 * broadcast.
 */
package com.talreren.common.framework.datasystem.loggo

import com.talreren.common.framework.network.ZANetworkConfig
import android.util.Log
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.util.CollectionUtils
import com.talreren.common.application.BaseApplication
import com.talreren.lib.datasystem.api.DSZANetworkCallback
import com.talreren.lib.datasystem.api.DSZAResponse
import com.talreren.lib.datasystem.api.DataSystemService
import com.talreren.lib.qms.crash_log.CrashHelper
import com.talreren.log.LogUtils
import com.talreren.network.ZANetwork
import com.talreren.network.retrofit.ZARetrofit
import com.talreren.zaloggo.api.ZALoggo
import java.io.File
import java.util.ArrayList
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object ZALoggoUploadUtils {
    /**
     * 获取时间戳范围内的日志文件
     */
    fun getLogFilesInRange(startTime: Long, endTime: Long): ArrayList<String> {
        // A file is kept only if its whole name parses as a positive Long inside [startTime,
        // endTime], with both ends included. For example, with the range 1000..2000, a file named
        // "1500" is kept, while "1500.log" does not parse, stays 0 and is skipped.
        val uploadFiles = ArrayList<String>()
        val loggoFileDir = ZALoggo.getLogFileDir()// 日志文件目录
        // A log directory that does not exist gives an empty list, and nothing else is read.
        if (!loggoFileDir.exists() && !loggoFileDir.isDirectory) return uploadFiles
        val files = loggoFileDir.listFiles()
        if (files.isEmpty()) return uploadFiles
        files.forEach {
            var fileName = 0L
            try {
                // A name that is not purely digits throws here. The trace is printed, fileName
                // stays 0, and the > 0 check below drops the file.
                fileName = it.name.toLong()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (fileName > 0 && fileName >= startTime && fileName <= endTime) {
                uploadFiles.add(it.absolutePath)
            }
        }
        return uploadFiles
    }

    fun uploadLogFiles(filePaths: ArrayList<String>?, isBackhaul: Boolean) {
        // A null or empty list returns at once, so no request is made and no broadcast is sent.
        if (CollectionUtils.isEmpty(filePaths)) return
        var uploadFileNum = 0
        var failedFileNum = 0
        // This count uses the same exists, isFile and non-zero-length test as the loop below, so
        // it equals the number of requests actually sent. For example, three paths with one
        // missing file give 2.
        val expectedFileNum = filePaths!!.count { val f = File(it); f.exists() && f.isFile && f.length() > 0 }
        for (path in filePaths) {
            val file = File(path)
            // Files that are missing, are directories or are empty are skipped without any
            // callback, so they never move the counters.
            if (!file.exists() || !file.isFile || file.length() <= 0) continue
            LogUtils.info("LogFileUpload", "ZALoggo待上传日志文件： $path")
            // Each file gets its own request carrying the file part plus the fixed "bt" and "pf"
            // fields. "isBackhaul" is added only when the flag is true.
            val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            builder.addFormDataPart(
                "file",
                file.name,
                RequestBody.create(MediaType.parse("application/octet-stream"), file)
            )
            builder.addFormDataPart("bt", "za")
            builder.addFormDataPart("pf", "android")
            if (isBackhaul) {
                builder.addFormDataPart("isBackhaul", "1")
            }
            // A null config counts as non-production, since only an explicit true selects the
            // production host. A local backend (ZANetworkConfig.API_HOST_PROPERTY) takes the log host's place.
            val baseUrl = ZARetrofit.buildBaseUrl(
                ZANetworkConfig.localApiHost() ?: "cdnlog.example",
                ZANetwork.getConfig()?.isProduction == true
            )
            val requestUrl = baseUrl + "monitor/upload.do"
            val manager = ZANetwork.createRequestManager()
            val service = ZANetwork.createSecureApi(DataSystemService::class.java)
            val main = service.uploadLogFile(requestUrl, builder.build())
            manager.api(main)
                .ignoreLifecycle(true)
                .callback(object : DSZANetworkCallback<DSZAResponse<DSZAResponse.Data>>() {
                    override fun onSuccess(response: DSZAResponse<DSZAResponse.Data>) {
                        LogUtils.info(
                            "LogFileUpload",
                            "ZALoggo文件上传成功 $path"
                        )
                        // The last crash time is cleared after each file that succeeds, not just
                        // after the whole batch.
                        CrashHelper.clearLastCrashTime()
                        // This counter is shared by all callbacks, and success, business error and
                        // error each advance it; skipped files are not counted.
                        uploadFileNum++
                        if (uploadFileNum == expectedFileNum && failedFileNum == 0) {
                            LogUtils.info("LogFileUpload", "ZALoggo文件全部上传成功")
                            BroadcastUtil.sendBroadcastsWithoutExtras(
                                BaseApplication.getContext(),
                                "log_upload_success"
                            )
                        }
                    }

                    override fun onBusinessError(errorCode: String?, errorMessage: String?) {
                        uploadFileNum++
                        failedFileNum++
                        LogUtils.info(
                            "LogFileUpload",
                            "ZALoggo文件上传失败 $path $errorCode   $errorMessage"
                        )
                        // Every failing file sends its own broadcast, so two failures in one batch
                        // produce two "log_upload_fail" broadcasts.
                        BroadcastUtil.sendBroadcastsWithoutExtras(
                            BaseApplication.getContext(),
                            "log_upload_fail"
                        )
                    }

                    override fun onError(e: Throwable?) {
                        uploadFileNum++
                        failedFileNum++
                        LogUtils.info(
                            "LogFileUpload",
                            "ZALoggo文件上传失败 $path error:" + Log.getStackTraceString(e)
                        )
                        BroadcastUtil.sendBroadcastsWithoutExtras(
                            BaseApplication.getContext(),
                            "log_upload_fail"
                        )
                    }
                })
        }
    }
}
