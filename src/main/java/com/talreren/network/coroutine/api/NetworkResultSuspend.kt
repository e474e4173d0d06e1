package com.talreren.network.coroutine.api

import com.talreren.network.coroutine.entity.ResponseData
import retrofit2.Response

/**
 * desc: Coroutine 异步任务回调, Suspend 模式
 */
class NetworkResultSuspend<T> internal constructor(request: suspend () -> Response<T>)
    : NetworkResultBase<T>(null, request) {

    /**
     * 在 Coroutine scope 中执行网络请求.
     */
    suspend fun execute(): ResponseData<T> = runRequest()
}
