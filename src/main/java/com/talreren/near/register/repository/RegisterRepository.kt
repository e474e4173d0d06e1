/*
 * Wraps the register service calls into LiveData for callers that supply their own coroutine
 * scope. For the random nickname, the request is launched in that scope and the Retrofit response
 * is sorted into success, business error or network error. One Resource is then posted to a fresh
 * LiveData, which is handed back before the request finishes. Registration instead passes the call
 * and a result block to fetchDataWithToast.
 */
package com.talreren.near.register.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talreren.common.framework.mvvm.fetchDataWithToast
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.near.register.service.RegisterService
import com.talreren.network.ZANetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.RequestBody

/**
 * 注册流程仓库。
 */
class RegisterRepository {
    /**
     * Built on first access, so creating a repository does no network setup.
     */
    val service by lazy { ZANetwork.createApi(RegisterService::class.java) }

    fun fetchRandomNickname(
        coroutineScope: CoroutineScope
    ): LiveData<Resource<String>> {
        // A new LiveData per call, empty at first and posted at most once.
        val liveData = MutableLiveData<Resource<String>>()
        coroutineScope.launch {
            try {
                val response = service.getRandomNickname()
                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful HTTP status can still carry a null body or a business error;
                    // only a non-null body without isError counts as success, and its data or msg
                    // may still be null.
                    if (body != null && !body.isError) {
                        liveData.postValue(
                            Resource.success(body.data?.msg)
                        )
                        // Leaves the coroutine so the business-error post below does not also run.
                        return@launch
                    }
                    // Reached for a null body or isError; the fixed message is used when the body
                    // or its errorMessage is null.
                    liveData.postValue(
                        Resource.businessErrorWithMessage(
                            body?.errorMessage ?: "获取昵称失败"
                        )
                    )
                } else {
                    liveData.postValue(Resource.errorWithMessage("网络错误", null))
                }
            } catch (e: Exception) {
                // Exceptions thrown by the suspend call end up here; postValue is used because it
                // may be called off the main thread.
                liveData.postValue(Resource.errorWithMessage(e.message ?: "网络错误", e))
            }
        }
        return liveData
    }

    fun register(
        coroutineScope: CoroutineScope,
        requestBodyMap: Map<String, @JvmSuppressWildcards RequestBody>
    ): LiveData<Resource<ZAResponse.Data>> {
        // The result block only stores each Resource on the LiveData it is given.
        return coroutineScope.fetchDataWithToast(
            { service.register(requestBodyMap) },
            resultBlock = { liveData, resource -> liveData.value = resource }
        )
    }
}
