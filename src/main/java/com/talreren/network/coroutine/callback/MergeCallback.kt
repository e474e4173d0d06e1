/*
 * Callback contract where results and errors carry an index; only onNext is required.
 */
package com.talreren.network.coroutine.callback

abstract class MergeCallback {

    abstract fun onNext(data: Any?, index: Int)

    open fun onError(e: Throwable?, index: Int) {}

    open fun onCompleted() {}

    open fun onBegin() {}

    open fun onEnd() {}

}
