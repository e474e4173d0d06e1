package com.talreren.network.coroutine

import com.talreren.network.coroutine.api.NetworkResultSuspend
import retrofit2.Response

/**
 * Holds no scope; each call wraps the request in a new NetworkResultSuspend.
 */
class CaseSuspendManager {
    fun <T : Any> suspendResult(request: suspend () -> Response<T>): NetworkResultSuspend<T> {
        return NetworkResultSuspend(request)
    }
}
