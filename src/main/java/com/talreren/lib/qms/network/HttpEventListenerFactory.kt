/*
 * Supplies a fresh HttpEventListener for each OkHttp call, stamped with the call's URL and the
 * current time.
 */
package com.talreren.lib.qms.network

import okhttp3.Call
import okhttp3.EventListener

object HttpEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener {
        return HttpEventListener(call.request().url(), System.currentTimeMillis())
    }

}
