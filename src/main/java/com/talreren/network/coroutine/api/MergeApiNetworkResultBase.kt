/*
 * Runs every MergeApi in apiList concurrently with flatMapMerge, each through runRequest with
 * retries set by retryConfig, and tags each ResponseData with its apiId. handleResult gathers all
 * results into a SparseArray, while the two nested handlers pass each result to a MergeCallback as
 * it arrives. apiList and retryConfig are lateinit and must be assigned before any of these runs.
 * Results arrive in completion order, not list order.
 */
package com.talreren.network.coroutine.api

import android.util.SparseArray
import com.talreren.log.LogUtils
import com.talreren.network.ZANetwork
import com.talreren.network.coroutine.callback.MergeCallback
import com.talreren.network.coroutine.entity.NetworkRetryEntity
import com.talreren.network.coroutine.entity.ResponseData
import com.talreren.network.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response
import java.util.ArrayList

open class MergeApiNetworkResultBase {
    /**
     * Each apiId becomes the key of its result, so in handleResult a repeated apiId keeps only the
     * result collected last.
     */
    lateinit var apiList: ArrayList<MergeApi>
    lateinit var retryConfig: NetworkRetryEntity
    /**
     * When true, handleResult runs requests in the caller's dispatcher instead of Dispatchers.IO.
     */
    var runInline = false

    @ExperimentalCoroutinesApi
    suspend fun handleResult(): SparseArray<ResponseData<*>> {
        val resultData = SparseArray<ResponseData<*>>()
        // flatMapMerge runs the inner flows concurrently, up to the library's default concurrency
        // limit, so a slow request does not hold back faster ones.
        val originFlow = apiList.asFlow().flatMapMerge { api ->
            flow<MergeApiResult<*>> { emit(MergeApiResult(api, runRequest(api.request))) }
        }
        val flow = if (runInline) originFlow else originFlow.flowOn(Dispatchers.IO)
        // An upstream exception is logged and ends collection, so the returned array can hold
        // fewer entries than apiList.
        flow.catch { LogUtils.error("ZACase mergeApi run error: $it");it.printStackTrace(); }.collect { apiResult ->
            resultData.put(apiResult.api.apiId, apiResult.response)
        }
        return resultData
    }

    /**
     * Wraps one request call into ResponseData, so a failed call comes back as data instead of
     * being thrown.
     */
    suspend fun runRequest(block: suspend () -> Response<*>): ResponseData<*> {
        var errorData: Exception? = null
        var responseData: Response<*>? = null
        var retryCount = 0
        try {
            // With count 2 the loop allows 3 calls: the first plus two retries.
            val maxRetryCount = retryConfig.count + 1
            // Failed responses are retried after a delay while the network is available
            while (retryCount < maxRetryCount) {
                val response = block()
                if (!response.isSuccessful)
                    errorData = Exception(response.errorBody()?.string() ?: "error:response body is null")
                responseData = response
                // Stops retrying when the network is unavailable, and the last failed response is
                // then returned.
                if (response.isSuccessful || !NetworkUtils.isNetworkAvailable(ZANetwork.appContext))
                    break
                delay(retryConfig.delay)
                LogUtils.info("error then retry, count:${++retryCount}, e:${errorData?.message}")
            }
        } catch (e: Exception) {
            errorData = e
        }
        // With no response at all, success is false and the body is null.
        return ResponseData(responseData?.isSuccessful ?: false, responseData?.body(), errorData)
    }

    /**
     * Calls the callback in the collector's own context, with no dispatcher switch.
     */
    class HandleCallbackFlow(
        private val base: MergeApiNetworkResultBase,
        private val callback: MergeCallback?,
    ) {
        @ExperimentalCoroutinesApi
        suspend fun run() {
            callback?.onBegin()
            var isError = false
            base.apiList.asFlow().flatMapMerge { api ->
                kotlinx.coroutines.flow.flow<MergeApiResult<*>> { emit(MergeApiResult(api, base.runRequest(api.request))) }
            }.catch { LogUtils.error("ZACase mergeApi run error: $it");it.printStackTrace() }.collect { apiResult ->
                val apiResultData = apiResult.response
                if (apiResultData.getSuccess())
                    callback?.onNext(apiResultData.getData(), apiResult.api.apiId)
                else {
                    isError = true
                    callback?.onError(apiResultData.getException(), apiResult.api.apiId)
                }
            }
            // onCompleted fires only when no request failed, and onEnd always follows it.
            if (!isError) callback?.onCompleted()
            callback?.onEnd()
        }
    }

    /**
     * Works like HandleCallbackFlow, but every callback is switched to Dispatchers.Main, so
     * callbacks can touch the UI.
     */
    class HandleCallbackLaunch(
        private val base: MergeApiNetworkResultBase,
        private val callback: MergeCallback?,
    ) {
        @ExperimentalCoroutinesApi
        suspend fun run() {
            withContext(Dispatchers.Main) { callback?.onBegin() }
            var isError = false
            base.apiList.asFlow().flatMapMerge { api ->
                kotlinx.coroutines.flow.flow<MergeApiResult<*>> { emit(MergeApiResult(api, base.runRequest(api.request))) }
            }.catch { LogUtils.error("ZACase mergeApi run error: $it");it.printStackTrace() }.collect { apiResult ->
                withContext(Dispatchers.Main) {
                    val apiResultData = apiResult.response
                    if (apiResultData.getSuccess())
                        callback?.onNext(apiResultData.getData(), apiResult.api.apiId)
                    else {
                        isError = true
                        callback?.onError(apiResultData.getException(), apiResult.api.apiId)
                    }
                }
            }
            withContext(Dispatchers.Main) {
                if (!isError) callback?.onCompleted()
                callback?.onEnd()
            }
        }
    }
}
