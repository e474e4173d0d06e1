/*
 * Hands statistics entities to upload tasks and keeps a server-clock offset for timestamps.
 * requestServerTime posts to a time endpoint and parses the msec response header. On success it
 * stores the gap between server time and elapsedRealtime in companion state. correctedTime adds
 * that gap back once synced and uses wall-clock time before then. The sync flag, offset and retry
 * counter live in the companion, so all instances share them, and getInstance lazily builds one
 * shared instance under a lock.
 */
package com.talreren.common.statistics.unified.manager

import android.os.SystemClock

import com.google.gson.Gson
import com.talreren.common.db.dao.DataStatisticsDao
import com.talreren.common.framework.network.ZANetworkConfig
import com.talreren.common.statistics.unified.entity.UnifiedStatisticsUploadEntity
import com.talreren.common.statistics.unified.task.UnifiedStatisticsUploadTask
import com.talreren.lib.data.uploader.core.DataUploadExecutor
import com.talreren.lib.datasystem.DataSystem
import com.talreren.lib.qms.api.ZAQMSFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.Util

/**
 * 统一统计上传管理类，对统计数据做相应的存储和上传操作
 */
class UnifiedStatisticsManager {
    val statisticsDao = DataStatisticsDao()

    /**
     * 同步上传，会上传到服务端
     *
     * @param list 上传数据列表
     */
    fun uploadSync(list: List<UnifiedStatisticsUploadEntity?>) {
        // Each call builds a fresh task, and null entries are filtered out before they are added.
        val task = UnifiedStatisticsUploadTask()
        task.addItems(list.filterNotNull())
        task.upload()
    }

    /**
     * Does nothing once a sync has succeeded; otherwise it starts a new round with the retry count
     * back at zero.
     */
    fun syncTimeIfNeeded() {
        if (!timeSynced) {
            // 时间未同步时，再次进行同步
            resetRetryAndRequest()
        }
    }

    fun resetRetryAndRequest() {
        retryCount = 0
        requestServerTime()
    }

    /**
     * Example: server time 5000 and elapsedRealtime 2000 give an offset of 3000, so at
     * elapsedRealtime 2500 this returns 5500; elapsedRealtime keeps advancing regardless of
     * changes to the wall clock.
     */
    val correctedTime: Long
        get() = if (timeSynced) {
            // elapsedRealtime():返回系统启动到现在的毫秒数(包括设备睡眠时间)
            SystemClock.elapsedRealtime() + serverTimeOffset
        } else {
            System.currentTimeMillis()
        }

    /**
     * 请求服务器时间
     */
    fun requestServerTime() {
        MainScope().launch(Dispatchers.Main) {
            // Each round allows four requests: the count goes from 1 to 4, and the fifth call
            // resets it to zero and stops without requesting.
            if (retryCount > 3) {
                retryCount = 0
                return@launch
            }
            retryCount++
            withContext(Dispatchers.IO) {
                // Exceptions from the request or the parsing block are only logged, so they end
                // the round without another retry.
                try {
                    val httpClient = OkHttpClient()
                    val request = Request.Builder()
                        // A local backend (ZANetworkConfig.API_HOST_PROPERTY) takes the time host's place.
                        .url("http://" + (ZANetworkConfig.localApiHost() ?: "api.example") + "/tc.html")
                        .post(Util.EMPTY_REQUEST)
                        .build()
                    // networkResponse() is null when the response did not come from the network,
                    // and that case is handled as a failure below.
                    val response = httpClient.newCall(request).execute().networkResponse()
                    withContext(Dispatchers.Main) {
                        if (response != null && response.isSuccessful) {
                            val msec = response.header("msec")
                            var serviceTime: Long = 0
                            if (msec != null) {
                                try {
                                    // Dots are stripped before parsing, so a header of 12.345
                                    // becomes 12345; an unparsable value leaves serviceTime at 0.
                                    serviceTime = msec.replace(".", "").toLong()
                                } catch (e: Exception) {
                                    DataSystem.newCodeBuilder().printLog(
                                        ZAQMSFormat.throwableLogWithMessage(e, "时间间隙校准异常")
                                    )
                                }
                            }
                            // A missing, zero, negative or unparsable header all land here and
                            // trigger another request.
                            if (serviceTime <= 0) {
                                requestServerTime() // 如果请求数据后服务器未返回time，同样继续请求
                            } else {
                                timeSynced = true
                                serverTimeOffset = serviceTime - SystemClock.elapsedRealtime()
                                DataSystem.newCodeBuilder().printLog("设置当前时间成功，服务器时间：$serviceTime" + ",与本地时间的差距:" + serverTimeOffset)
                            }
                        } else {
                            requestServerTime()
                            DataSystem.newCodeBuilder().printLog(
                                "设置服务器时间失败。response：${Gson().toJson(response)},重试次数：$retryCount"
                            )
                        }
                    }
                } catch (e: Exception) {
                    DataSystem.newCodeBuilder().printLog(
                        ZAQMSFormat.throwableLogWithMessage(e, "时间间隙校准异常")
                    )
                }
            }
        }
    }

    fun uploadListAsync(list: List<UnifiedStatisticsUploadEntity?>) {
        val task = UnifiedStatisticsUploadTask()
        task.addItems(list.filterNotNull())
        task.cancel()
    }

    fun pauseUploads() {
        DataUploadExecutor.getInstance().stopTimeDownTask()
    }

    fun resumeUploads() {
        DataUploadExecutor.getInstance().reactivateTimeDownTask()
    }

    companion object {
        private var timeSynced = false // 时间是否同步过
        var serverTimeOffset: Long = 0 // 服务器返回时间和本地时间差值
        private var retryCount = 0

        private val instanceLazy: Lazy<UnifiedStatisticsManager> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UnifiedStatisticsManager()
        }

        @JvmStatic
        fun getInstance(): UnifiedStatisticsManager {
            return instanceLazy.value
        }
    }
}
