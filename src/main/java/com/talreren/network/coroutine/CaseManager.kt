/*
 * Builds callback-style runners for Retrofit requests and other suspending work, all given the one
 * optional coroutine scope passed at construction; request and api only forward to apiCallback.
 */
package com.talreren.network.coroutine

import com.talreren.network.coroutine.api.ApiNetworkResultCallback
import com.talreren.network.coroutine.exe.ExeResultCallback
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class CaseManager @JvmOverloads constructor(private val scope: CoroutineScope? = null) {

    fun <T : Any> apiCallback(request: suspend () -> Response<T>): ApiNetworkResultCallback<T> {
        return ApiNetworkResultCallback(scope, request)
    }

    fun <T : Any> exeCallback(exe: suspend () -> T): ExeResultCallback<T> {
        return ExeResultCallback(scope, exe)
    }

    /**
     * Same as apiCallback, the forms the callers use.
     */
    fun <T : Any> request(request: suspend () -> Response<T>): ApiNetworkResultCallback<T> = apiCallback(request)

    fun <T : Any> api(request: suspend () -> Response<T>): ApiNetworkResultCallback<T> = apiCallback(request)


}
