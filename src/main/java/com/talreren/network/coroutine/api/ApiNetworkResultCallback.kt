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

    /**
     * Same as execute, the forms the callers use. The callback may take a wider type, e.g. a
     * nullable response.
     */
    @Suppress("UNCHECKED_CAST")
    fun subscribe(callback: Callback<in T>?) = execute(callback as Callback<T>?)

    @Suppress("UNCHECKED_CAST")
    fun callback(callback: Callback<in T>?) = execute(callback as Callback<T>?)
}
