/*
 * Wraps three GET endpoints of the live system and reports each result through a callback, never
 * as an exception: failures become false, 0 or -1. Every request is built by newRequestBuilder,
 * which adds the session cookie as a token header, and is sent through the single lazily built
 * client. queryMicDuration chains the calls. It first looks up a live user ID in
 * VideoCallDurationCache. On a miss it resolves the external ID and stores the result, then
 * fetches the duration for the session.
 */
package com.talreren.message.ui.videocall

import com.talreren.business.account.AccountTool
import com.talreren.message.ui.chat.widget.chatrow.VideoCallDurationCache
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

/**
 * 直播系统 API 服务
 * 负责检查视频通话卡、查询麦位时长等网络请求
 */
object LiveApiService {

    /** 检查用户是否拥有视频通话卡
     * 结果不缓存 —— 每次都实时调用接口检查最新状态
     */
    fun checkHasVideoCard(userId: String, callback: (Boolean) -> Unit) {
        val url = "https://api-test.example/live/api/prop-inventory/has-video-card?userId=$userId"

        val request = newRequestBuilder(url)
            .get()
            .build()

        // enqueue runs asynchronously and invokes the callback on an OkHttp worker thread, so
        // callers must switch threads before touching UI.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.invoke(false)
            }

            override fun onResponse(call: Call, response: Response) {
                var hasCard = false
                try {
                    val body = response.body()?.string()

                    // A non-2xx status or an empty body counts as having no card, not as an error.
                    if (!response.isSuccessful || body.isNullOrEmpty()) {
                        callback.invoke(false)
                        return
                    }

                    val json = JSONObject(body)
                    // A missing hasCard field yields false; unlike the other two endpoints, no
                    // code field is checked here.
                    hasCard = json.optBoolean("hasCard", false)
                } catch (e: Exception) {
                    callback.invoke(false)
                    return
                }
                callback.invoke(hasCard)
            }
        })
    }

    /**
     * 查询麦位使用时长
     *
     * @param liveUserId 直播系统用户ID（Long 类型，不是 externalUserId）
     * @param sessionId 视频通话 sessionId
     * @param callback 回调，返回 duration
     */
    fun getMicDuration(liveUserId: Long, sessionId: String, callback: (Int) -> Unit) {
        val url = "https://api-test.example/live/api/mic/users/$liveUserId/mic-records?sessionId=$sessionId"

        val request = newRequestBuilder(url)
            .get()
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.invoke(0)
            }

            override fun onResponse(call: Call, response: Response) {
                var duration = 0
                try {
                    val body = response.body()?.string()

                    if (!response.isSuccessful || body.isNullOrEmpty()) {
                        callback.invoke(0)
                        return
                    }

                    val json = JSONObject(body)
                    val code = json.optInt("code", -1)
                    // Both 0 and 200 are accepted as success; a missing code becomes -1 and is
                    // rejected.
                    if (code != 0 && code != 200) {
                        callback.invoke(0)
                        return
                    }

                    // 从 data 数组中取第一条记录的 duration，data 为对象时直接取
                    val data = json.opt("data")
                    // For example, data of [{"duration":120},{"duration":30}] gives 120. An empty
                    // array, absent data or a missing duration leaves 0.
                    if (data is JSONArray && data.length() > 0) {
                        val firstRecord = data.optJSONObject(0)
                        duration = firstRecord?.optInt("duration", 0) ?: 0
                    } else if (data is JSONObject) {
                        duration = data.optInt("duration", 0)
                    }
                } catch (e: Exception) {
                    callback.invoke(0)
                    return
                }
                callback.invoke(duration)
            }
        })
    }

    /**
     * 根据 externalUserId 解析直播系统用户 ID
     */
    fun resolveUserByExternalId(externalUserId: String, callback: (Long) -> Unit) {
        val url = "https://api-test.example/live/api/users/resolve-by-external-id?externalUserId=$externalUserId"

        val request = newRequestBuilder(url)
            .get()
            .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                callback.invoke(-1L)
            }

            override fun onResponse(call: Call, response: Response) {
                var resolvedUserId = -1L
                try {
                    val body = response.body()?.string()

                    if (!response.isSuccessful || body.isNullOrEmpty()) {
                        callback.invoke(-1L)
                        return
                    }

                    val json = JSONObject(body)
                    val code = json.optInt("code", -1)
                    if (code != 0 && code != 200) {
                        callback.invoke(-1L)
                        return
                    }

                    val data = json.optJSONObject("data")
                    // A missing data object or userId yields -1, the same value used for network
                    // failure, so callers cannot tell the two apart.
                    resolvedUserId = data?.optLong("userId", -1L) ?: -1L
                } catch (e: Exception) {
                    callback.invoke(-1L)
                    return
                }
                callback.invoke(resolvedUserId)
            }
        })
    }

    /**
     * 查询麦位使用时长（内部自动解析 userId）
     * 1. 优先从本地缓存取 liveUserId
     * 2. 缓存未命中时，调用接口 resolveUserByExternalId(externalUserId) 解析
     * 3. 缓存解析结果供后续使用
     *
     * @param externalUserId 外部用户 ID（String 类型）
     * @param sessionId 视频通话 sessionId
     * @param callback 回调，返回 duration
     */
    fun queryMicDuration(externalUserId: String, sessionId: String, callback: (Int) -> Unit) {
        val cachedId = VideoCallDurationCache.getUserDuration(externalUserId)
        // Only positive cached values count as hits, so a 0 or negative entry falls through to
        // resolving the ID again.
        if (cachedId > 0) {
            getMicDuration(cachedId, sessionId, callback)
            return
        }
        resolveUserByExternalId(externalUserId) { resolvedUserId ->
            if (resolvedUserId <= 0) {
                callback.invoke(0)
                return@resolveUserByExternalId
            }
            // 缓存结果，供后续使用
            VideoCallDurationCache.putUserDuration(externalUserId, resolvedUserId)
            // The caller's callback is passed through unchanged, so on both the cached and
            // resolved paths it fires once from getMicDuration.
            getMicDuration(resolvedUserId, sessionId, callback)
        }
    }

    fun newRequestBuilder(url: String): Request.Builder {
        // A null session cookie is sent as an empty token header rather than leaving the header
        // out.
        val sessionId = AccountTool.getSessionCookie() ?: ""
        return Request.Builder()
            .url(url)
            .addHeader("Content-Type", "application/json")
            .addHeader("token", sessionId)
    }

    /**
     * Created on first access and shared by all requests, with connect, read and write each
     * limited to 10 seconds.
     */
    val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
    }
}
