/*
 * Adds a public optional nextHandler, which MergeDelayCallbackProxy invokes with each onNext value
 * after its delegate.
 */
package com.talreren.autotrack.core.network.hook

import com.talreren.network.manager.MergeDelayErrorRequestManagerBuilder

class CustomMergeDelayErrorRequestManagerBuilder<T>(val nextHandler: ((Any?) -> Unit)? = null) : MergeDelayErrorRequestManagerBuilder<T>()
