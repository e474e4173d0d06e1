/*
 * Network callback that splits a DSZAResponse into three outcomes. A null response goes to
 * onError. A response flagged as an error goes to onBusinessError, followed by an error log under
 * the framework module. Any other response goes to onSuccess.
 */
package com.talreren.lib.datasystem.api

import android.util.Log
import com.talreren.lib.datasystem.DataSystem
import com.talreren.network.Callback
import com.talreren.zaloggo.utils.SystemUtils

abstract class DSZANetworkCallback<T : DSZAResponse<*>> : Callback<T>() {
    override fun onNext(response: T?) {
        if (response == null) {
            onError(Throwable("response is null"))
        } else {
            // An exception thrown by onSuccess or onBusinessError is caught here, passed to
            // onError and logged, so a business error whose handler throws never reaches its own
            // log line.
            try {
                if (!response.isError) {
                    onSuccess(response)
                } else {
                    onBusinessError(response.errorCode, response.errorMessage)
                    DataSystem.newNamedCodeBuilder("framework")
                            .setLevel(Log.ERROR)
                            .printLog("errorCode:" + response.errorCode + " errorMessage:" + response.errorMessage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onError(e)
                DataSystem.newNamedCodeBuilder("framework")
                        .setLevel(Log.ERROR)
                        .printLog(SystemUtils.getThrowableInfo(e))
            }
        }
    }

    abstract fun onSuccess(response: T)

    open fun onBusinessError(errorCode: String?, errorMsg: String?) {}
}
