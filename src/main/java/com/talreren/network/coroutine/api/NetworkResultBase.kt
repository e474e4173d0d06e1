/*
 * Runs a suspend Retrofit request with retries and hands the outcome to a Callback or, through the
 * suspend subclass, returns it as ResponseData. handleCallback picks blocking or launched
 * execution, and both paths go through runRequest. blocking and retryConfig are read when the call
 * runs, so set them before handleCallback or execute.
 */
package com.talreren.network.coroutine.api

import com.talreren.log.LogUtils
import com.talreren.network.Callback
import com.talreren.network.ZANetwork
import com.talreren.network.coroutine.entity.NetworkRetryEntity
import com.talreren.network.coroutine.entity.ResponseData
import com.talreren.network.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * desc: Coroutine 异步任务回调基类
 */
open class NetworkResultBase<T> internal constructor(var scope: CoroutineScope?, var request: suspend () -> Response<T>) {

    /**
     * 是否阻塞
     */
    var blocking: Boolean = false

    /**
     * 重试配置实体
     */
    internal val retryConfig = NetworkRetryEntity()

    /**
     * 发起请求，并处理结果
     */
    internal fun handleCallback(callback: Callback<T>? = null) {
        // In blocking mode the request and every callback run on the calling thread, which stays
        // blocked until onEnd returns.
        if (blocking) {
            runBlocking {
                callback?.onBegin()
                val data = runRequest()
                if (null == callback)
                    return@runBlocking
                if (data.getSuccess()) {
                    callback.onNext(data.getData())
                    callback.onCompleted()
                } else {
                    callback.onError(data.getException())
                }
                callback.onEnd()
            }
        } else {
            // With no scope given, the job falls back to GlobalScope, and the field keeps that
            // scope for later calls.
            if (null == scope) scope = GlobalScope
            scope?.launch {
                // Callback hooks switch to the main dispatcher, while the request itself runs on
                // the scope's own dispatcher.
                withContext(Dispatchers.Main) {
                    callback?.onBegin()
                }
                val data = runRequest()
                withContext(Dispatchers.Main) {
                    if (callback == null)
                        return@withContext
                    if (data.getSuccess()) {
                        callback.onNext(data.getData())
                        callback.onCompleted()
                    } else {
                        callback.onError(data.getException())
                    }
                }
                withContext(Dispatchers.Main) {
                    callback?.onEnd()
                }
            }
        }
    }

    /**
     * 尝试运行，如果请求失败且网络可用，则会重新发起，最多重试 count 次。每次重试前延迟 delay
     */
    internal suspend fun runRequest(): ResponseData<T> {
        var e: Exception? = null
        var ret: Response<T>? = null
        try {
            // The range is inclusive, so a retry count of 2 allows up to 3 requests.
            for (count in 0..retryConfig.count) {
                ret = request().also {
                    if (!it.isSuccessful) e = Exception(it.errorBody()?.string() ?: "error:response body is null")
                }
                // The loop stops on success or when the network is unavailable; otherwise it waits
                // and tries again.
                if (ret!!.isSuccessful || !NetworkUtils.isNetworkAvailable(ZANetwork.appContext))
                    break
                delay(retryConfig.delay)
                LogUtils.info("error then retry, count:${count + 1}, e:${e?.message}")
            }
        } catch (ex: Exception) {
            // A thrown exception ends all retries, and ret keeps the last response received, if
            // any.
            e = ex
        }
        // Success comes from the last response only, so an attempt that produced no response
        // yields false.
        return ResponseData(ret?.isSuccessful ?: false, ret?.body(), e)
    }
}
