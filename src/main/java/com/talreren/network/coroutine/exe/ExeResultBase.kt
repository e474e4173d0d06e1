/*
 * Runs a suspending block on IO, or Main when useMainThread is set, and wraps the outcome in
 * ResponseData. executeCallback launches that work on the main dispatcher and calls the Callback
 * hooks in order: onBegin, then onNext and onCompleted or onError, then onEnd.
 */
package com.talreren.network.coroutine.exe

import com.talreren.network.Callback
import com.talreren.network.coroutine.entity.ResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class ExeResultBase<T>(internal var scope: CoroutineScope?, private val exe: suspend () -> T) {

    /**
     * 是否在主线程执行协程
     */
    var useMainThread = false

    fun executeCallback(callback: Callback<T>?) {
        // Without a scope the job runs in GlobalScope, outside any caller's lifecycle.
        scope = scope ?: GlobalScope
        scope?.launch(Dispatchers.Main) {
            callback?.onBegin()
            val data = executeSuspend()
            if (data.getSuccess()) {
                callback?.onNext(data.getData())
                callback?.onCompleted()
            } else {
                callback?.onError(data.getException())
            }
            callback?.onEnd()
        }
    }

    suspend fun executeSuspend(): ResponseData<T> {
        var response: T? = null
        var exception: Exception? = null
        val dispatcher = if (useMainThread) Dispatchers.Main else Dispatchers.IO
        withContext(dispatcher) {
            try {
                response = exe()
            } catch (e: Exception) {
                exception = e
            }
        }
        // Success means no exception was caught, so a block returning null still counts as
        // success.
        return ResponseData(exception == null, response, exception)
    }

}
