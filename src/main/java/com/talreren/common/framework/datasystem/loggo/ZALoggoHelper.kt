/*
 * Wraps the ZALoggo logging library. init configures its cache and log directories. uploadLogs
 * gathers log files for a range of days from ZALoggo, Agora, TRTC and ZARTC and uploads them.
 * checkNeedUpload asks UploadServer for an upload request, whose JSON content goes through
 * uploadFromJson into a forced uploadLogs.
 */
package com.talreren.common.framework.datasystem.loggo

import android.app.Application
import android.text.TextUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.datasystem.thirdparty.UploadAgoraLogUtils
import com.talreren.common.framework.datasystem.thirdparty.UploadZARTCLogUtils
import com.talreren.common.framework.datasystem.upload.TXCloudFileUploadUtils
import com.talreren.common.framework.use_case.UseCase
import com.talreren.common.framework.use_case.UseCaseUtil
import com.talreren.lib.datasystem.DataSystem
import com.talreren.lib.datasystem.api.DSZANetworkCallback
import com.talreren.lib.datasystem.api.DSZAResponse
import com.talreren.lib.datasystem.api.UploadServer
import com.talreren.lib.datasystem.entity.CheckNeedUploadEntity
import com.talreren.lib.datasystem.entity.UploadLogFileEntity
import com.talreren.log.LogUtils
import com.talreren.zaloggo.api.Config
import com.talreren.zaloggo.api.ZALoggo
import com.talreren.zaloggo.utils.JsonUtils
import com.talreren.zaloggo.utils.TimeUtils
import java.io.File

/**
 * desc   : ZALoggoHelper类，主要是loggo相关api的封装
 */
object ZALoggoHelper {

    @JvmStatic
    fun uploadFromJson(json: String) {
        // Empty input returns early, JSON that yields no entity is skipped below, and a parsed
        // request is always uploaded with force set.
        if (TextUtils.isEmpty(json)) {
            return
        }
        val data = JsonUtils.fromJson(json, UploadLogFileEntity::class.java)
        if (data != null) {
            uploadLogs(data.startTimestamp, data.endTimestamp, true)
        }
    }

    @JvmStatic
    fun init(application: Application) {
        // 初始化Loggo
        ZALoggo.setDebug(BaseApplication.getInstance().isDebug)
        // Caches go under the internal files directory; logs go under the external files
        // directory, or under the internal one when getExternalFilesDir returns null.
        ZALoggo.init(
            Config.Builder()
                .setCachePath(application.filesDir.absolutePath + File.separator + "Cache" + File.separator + "ZALoggo")
                .setPath(
                    (application.getExternalFilesDir(
                        null
                    )?.absolutePath
                        ?: application.filesDir.absolutePath) + File.separator + "ZALoggo"
                )
                .build(application)
        )
        // 输出loggo的日志
        ZALoggo.setStatusListener { cmd, code ->
            LogUtils.info(
                "LOGGO_BUSINESS",
                "cloggo > cmd : $cmd | code : $code"
            )
        }
        DataSystem.newNamedCodeBuilder().report("loggo init")
    }

    // 检测是否需要上传
    fun checkNeedUpload() {
        UploadServer.checkNeedUpload2(object :
            DSZANetworkCallback<DSZAResponse<CheckNeedUploadEntity>>() {
            override fun onSuccess(response: DSZAResponse<CheckNeedUploadEntity>) {
                // Only a non-null content string triggers an upload; network and business errors
                // are ignored.
                response.data?.content?.let { content ->
                    uploadFromJson(content)
                }
            }

            override fun onError(throwable: Throwable?) {
                // 容错
            }

            override fun onBusinessError(code: String?, resultMessage: String?) {
                // 容错
            }
        })
    }

    /**
     * 日志上传，同时上传zaloggo、声网、TRTC及ZARTC日志
     * 参数 startTime,endTime单位毫秒
     * @param force 是否强上传
     */
    fun uploadLogs(startTime: Long, endTime: Long, force: Boolean = false) {
        var startTime = startTime
        var endTime = endTime
        // Both ends are widened to whole days: the start to its day start, and the end to one
        // millisecond before the next day boundary.
        val MILLIS_PER_DAY = 24 * 60 * 60 * 1000L
        startTime = TimeUtils.getStartOfDay(startTime)
        endTime = TimeUtils.getStartOfDay(endTime) + MILLIS_PER_DAY - 1
        // If getStartOfDay returns midnight, a start on day 1 and an end on day 3 give end minus
        // start = 3 × 86,400,000 − 1, so days = 2 and times holds day 1, day 2 and day 3.
        var days = ((endTime - startTime) / MILLIS_PER_DAY)

        // An end before the start gives days of 0 or below, so times holds only the start day.
        val times = Array(if (days < 1) 1 else (days + 1).toInt()) {
            if (days < 1) {
                startTime
            } else {
                startTime + it * MILLIS_PER_DAY
            }
        }
        // The ZALoggo file list is taken here, before send, and captured for the use case; null
        // marks no files.
        val logFiles = ZALoggoUploadUtils.getLogFilesInRange(startTime, endTime)
        var fileList = if (logFiles.isNotEmpty()) logFiles else null
        // ZALoggo.send gets one timestamp per day and a ZALoggoUploadRunnable.
        ZALoggo.send(times, ZALoggoUploadRunnable())

        UseCaseUtil.createManager().setUseCase(object : UseCase<Any?>() {
            override fun exe(): Any? {
                // files collects the paths from every source so that one TXCloud upload covers
                // them all; ZALoggo files are also passed separately to uploadLogFiles with force.
                val files = ArrayList<String>()

                fileList?.let {
                    if (it.isNotEmpty()) {
                        files.addAll(it)
                        LogUtils.info("LogFileUpload", "zaloggo files: " + JsonUtils.toJson(it))
                        ZALoggoUploadUtils.uploadLogFiles(it, force)
                    }
                }

                // Agora, TRTC and ZARTC logs are fetched with the same widened day range.
                val agoraLogs = UploadAgoraLogUtils.getAgoraLogs(startTime, endTime)
                if (agoraLogs.isNotEmpty()) {
                    files.addAll(agoraLogs)
                    LogUtils.info("LogFileUpload", "agora log files: " + JsonUtils.toJson(agoraLogs))
                }

                val trtcLogs = UploadAgoraLogUtils.getTrtcLogs(startTime, endTime)
                if (trtcLogs.isNotEmpty()) {
                    files.addAll(trtcLogs)
                    LogUtils.info("LogFileUpload", "trtc log files: " + JsonUtils.toJson(trtcLogs))
                }

                val zartcLogs = UploadZARTCLogUtils.getZartcLogs(startTime, endTime)
                if (zartcLogs.isNotEmpty()) {
                    files.addAll(zartcLogs)
                    LogUtils.info("LogFileUpload", "zartc log files: " + JsonUtils.toJson(zartcLogs))
                }

                // Nothing is uploaded to TXCloud when no source found files.
                if (files.isNotEmpty()) {
                    TXCloudFileUploadUtils
                        .uploadFile2TXCloud(files)
                }
                return null
            }
        }).execute(null)
    }
}
