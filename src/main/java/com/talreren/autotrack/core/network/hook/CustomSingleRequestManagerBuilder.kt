/*
 * Wraps the caller's callback when subscribing. Each begin, completed, end and error event runs
 * the base handler first and then reaches the caller. Every onNext value also goes to an optional
 * nextHandler.
 */
package com.talreren.autotrack.core.network.hook

import com.talreren.network.Callback
import com.talreren.network.manager.SingleRequestManagerBuilder

class CustomSingleRequestManagerBuilder<T>(private val nextHandler: ((Any?) -> Unit)? = null) : SingleRequestManagerBuilder<T>() {

    override fun subscribe(callback1: Callback<T>?) {
        super.subscribe(object : Callback<T>() {
            override fun onBegin() {
                super.onBegin()
                callback1?.onBegin()
            }

            override fun onCompleted() {
                super.onCompleted()
                callback1?.onCompleted()
            }

            override fun onEnd() {
                super.onEnd()
                callback1?.onEnd()
            }

            override fun onError(e: Throwable?) {
                super.onError(e)
                callback1?.onError(e)
            }

            // super.onNext is not called here. The caller's callback gets the data first and
            // nextHandler second, and either one is skipped when null.
            override fun onNext(data: T) {
                callback1?.onNext(data)

                nextHandler?.invoke(data)
            }
        })
    }
}
