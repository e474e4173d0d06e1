/*
 * Forwards each request event to an optional delegate callback after the base handler runs. Every
 * onNext value is also passed to the nextHandler of the attached builder.
 */
package com.talreren.autotrack.core.network.hook

import com.talreren.network.Callback

class MergeDelayCallbackProxy : Callback<Any?>() {

    var delegate: Callback<Any?>? = null
    /**
     * Must be assigned before onNext runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var builder: CustomMergeDelayErrorRequestManagerBuilder<Any>

    override fun onBegin() {
        super.onBegin()
        delegate?.onBegin()
    }

    override fun onCompleted() {
        super.onCompleted()
        delegate?.onCompleted()
    }

    override fun onEnd() {
        super.onEnd()
        delegate?.onEnd()
    }

    override fun onError(e: Throwable?) {
        super.onError(e)
        delegate?.onError(e)
    }

    override fun onNext(data: Any?) {
        delegate?.onNext(data)

        builder.nextHandler?.invoke(data)
    }
}
