/*
 * Wraps two login-service calls, config lookup and login renewal, for the splash screen. Each call
 * runs in the caller's coroutine scope and returns LiveData of a Resource. An optional interceptor
 * sees each resource before it is written into that LiveData, so it acts ahead of any observer.
 */
package com.talreren.near.splash.repository

import androidx.lifecycle.LiveData
import com.talreren.common.framework.mvvm.fetchData
import com.talreren.common.framework.mvvm.fetchDataWithToast
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.login.entity.LoginConfigInfoEntity
import com.talreren.near.login.service.LoginServiceKt
import com.talreren.network.ZANetwork
import kotlinx.coroutines.CoroutineScope

class SplashLoginRepository {


    /**
     * Lazy, so the API object is built only when getService is first called, not when the
     * repository is constructed.
     */
    private val service = lazy { ZANetwork.createApi(LoginServiceKt::class.java) }

    private fun getService(): LoginServiceKt = service.value

    fun getConfig(coroutineScope: CoroutineScope,
                  interceptor: ((resource: Resource<LoginConfigInfoEntity>) -> Unit)? = null
    ): LiveData<Resource<LoginConfigInfoEntity>> = coroutineScope.fetchData({
        getService().getConfig()
    }) { liveData, resource ->
        interceptor?.invoke(resource)
        liveData.value = resource
    }


    // The two flags of fetchDataWithToast keep their default values
    fun reNewLogin(coroutineScope: CoroutineScope,
                   interceptor: ((resource: Resource<ZAResponse.Data>) -> Unit)? = null
    ): LiveData<Resource<ZAResponse.Data>> = coroutineScope.fetchDataWithToast({
        // Unlike getConfig, this call goes through fetchDataWithToast rather than fetchData.
        getService().renewLogin()
    }) { liveData, resource ->
        interceptor?.invoke(resource)
        liveData.value = resource
    }






}
