/*
 * Callback that ignores every onNext value; other hooks keep Callback's behaviour.
 */
package com.talreren.network.coroutine.callback

import com.talreren.network.Callback

open class EmptyCallback<T> : Callback<T>() {

    override fun onNext(data: T) {}

}
