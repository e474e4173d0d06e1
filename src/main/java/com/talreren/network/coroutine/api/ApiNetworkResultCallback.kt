package com.talreren.network.coroutine.api

import com.talreren.network.Callback
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

class ApiNetworkResultCallback<T : Any>(
    scope: CoroutineScope?, request: suspend () -> Response<T>
) : NetworkResultBase<T>(scope, request) {

    /**
     * JvmOverloads gives Java a no-argument execute, which passes a null callback to
     * handleCallback.
     */
    @JvmOverloads
    fun execute(callback: Callback<T>? = null) {
        handleCallback(callback)
    }
}
