package com.talreren.network.coroutine

import com.talreren.network.coroutine.api.ApiNetworkResultCallback
import com.talreren.network.coroutine.api.NetworkResultSuspend
import com.talreren.network.coroutine.exe.ExeResultCallback
import retrofit2.Response

/**
 * Holds no scope; each call wraps the request in a new result object.
 */
class CaseSuspendManager {
    fun <T : Any> suspendResult(request: suspend () -> Response<T>): NetworkResultSuspend<T> {
        return NetworkResultSuspend(request)
    }

    /**
     * Same as suspendResult, the form the callers use.
     */
    fun <T : Any> request(request: suspend () -> Response<T>): NetworkResultSuspend<T> = suspendResult(request)

    /**
     * Runs the request with callbacks, in no scope of its own.
     */
    fun <T : Any> executeRequest(request: suspend () -> Response<T>): ApiNetworkResultCallback<T> =
        ApiNetworkResultCallback(null, request)

    /**
     * Runs any suspending work with callbacks, in no scope of its own.
     */
    fun <T> executeSuspend(exe: suspend () -> T): ExeResultCallback<T> = ExeResultCallback(null, exe)
}
