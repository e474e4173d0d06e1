/*
 * Sends the SMS-code and login requests on a caller's coroutine scope through the framework fetch
 * helpers, each handler storing the resulting Resource in the data holder the helper supplies. One
 * service proxy from ZANetwork serves both calls.
 */
package com.talreren.near.login.repository

import com.talreren.common.framework.mvvm.fetchData
import com.talreren.common.framework.mvvm.fetchDataWithToast
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.login.service.LoginServiceKt
import com.talreren.network.ZANetwork
import kotlinx.coroutines.CoroutineScope

class SMSRepository {

    /**
     * Created lazily, so ZANetwork builds the proxy on the first request and every later call
     * reuses it.
     */
    private val service by lazy {
        ZANetwork.createApi(LoginServiceKt::class.java)
    }

    fun getGTSMSCode(
        coroutineScope: CoroutineScope,
        phone: String?,
        type: Int,
        callback: ((Resource<ZAResponse.Data>) -> Unit)?
    ) =
        coroutineScope.fetchDataWithToast({ service.getGTSMSCode(phone, type) }) { data, resource ->
            callback?.invoke(resource)
            data.value = resource
        }

    fun smsLogin(
        coroutineScope: CoroutineScope,
        type: Int,
        token: String?
    ) =
        coroutineScope.fetchData({ service.login(type, token) }) { data, resource ->
            data.value = resource
        }
}
