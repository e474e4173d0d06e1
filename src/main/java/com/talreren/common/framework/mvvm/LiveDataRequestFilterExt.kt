package com.talreren.common.framework.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * The form recommend's view models call with needFilterError: true shows the business error's
 * toast as the two-argument form does; false leaves the error to the caller, who reads its code
 * from the Resource set on liveData (e.g. a super-like refused for lack of coins). The request may
 * declare its data nullable (e.g. the chat-earning toggle).
 */
fun <T> ViewModel.launchNetworkRequestToLiveData(
    liveData: MutableLiveData<Resource<T>>,
    apiRequest: suspend () -> Response<out ZAResponse<out T?>>,
    needFilterError: Boolean,
) {
    @Suppress("UNCHECKED_CAST")
    val request = apiRequest as suspend () -> Response<ZAResponse<T>>
    viewModelScope.launch(Dispatchers.Main) {
        val resource = withContext(Dispatchers.IO) {
            executeNetworkRequest(showBusinessErrorToast = needFilterError, requestApi = request)
        }
        liveData.value = resource
    }
}

