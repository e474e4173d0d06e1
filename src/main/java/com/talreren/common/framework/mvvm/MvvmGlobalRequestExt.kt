package com.talreren.common.framework.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talreren.base.ActivityManager
import com.talreren.base.util.LoadingManager
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Runs [request] and sets its result on [liveData]. With [isShowGlobalLoadingDialog] the loading
 * dialog is shown on the top activity while the request runs; [isShowGlobalToast] toasts business
 * and network errors.
 */
fun <T> ViewModel.launchNetworkRequestToLiveData(
    liveData: MutableLiveData<Resource<T>>,
    request: suspend () -> Response<ZAResponse<T>>,
    isShowGlobalLoadingDialog: Boolean = false,
    isShowGlobalToast: Boolean = false
) {
    viewModelScope.launch(Dispatchers.Main) {
        val activity = if (isShowGlobalLoadingDialog) ActivityManager.getInstance().topActivity else null
        activity?.let { LoadingManager.showLoading(it) }
        val resource = withContext(Dispatchers.IO) {
            executeNetworkRequest(isShowGlobalToast, isShowGlobalToast, request)
        }
        activity?.let { LoadingManager.dismissLoading(it) }
        liveData.value = resource
    }
}
