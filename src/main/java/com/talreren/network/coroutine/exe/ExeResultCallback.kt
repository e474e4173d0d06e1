/*
 * @JvmOverloads on execute lets Java callers omit the callback; execute only calls
 * executeCallback.
 */
package com.talreren.network.coroutine.exe

import com.talreren.network.Callback
import kotlinx.coroutines.CoroutineScope

class ExeResultCallback<T> constructor(scope: CoroutineScope?, exe: suspend () -> T) : ExeResultBase<T>(scope, exe) {

    @JvmOverloads
    fun execute(callback: Callback<T>? = null) {
        executeCallback(callback)
    }

}
