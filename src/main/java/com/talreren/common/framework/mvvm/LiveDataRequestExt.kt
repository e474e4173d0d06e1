package com.talreren.common.framework.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talreren.base.ActivityManager
import com.talreren.base.util.LoadingManager
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import retrofit2.Response

/*
 * Requests whose outcome goes to a LiveData: it shows loading first, then the request's Resource
 * (success, business error with its code, or error), with the same toasts as launchNetworkRequest.
 * Written from the view models that call them (mine's settings, coins, profile, psy test, daily).
 */

/**
 * liveData gets loading, then the result. successResponseOrError sees the result before liveData
 * takes it (so it can still read the old value); onComplete runs after.
 */
fun <T> ViewModel.launchNetworkRequestToLiveData(
    liveData: MutableLiveData<Resource<T>>,
    apiRequest: suspend () -> Response<ZAResponse<T>>?,
    successResponseOrError: ((Resource<T>) -> Unit)? = null,
    onComplete: ((Resource<T>) -> Unit)? = null,
    showBusinessErrorToast: Boolean = true,
    showNetworkErrorToast: Boolean = true,
) {
    liveData.value = Resource.loading()
    launchNetworkRequest({ requireResponse(apiRequest()) }, showBusinessErrorToast, showNetworkErrorToast) { resource ->
        successResponseOrError?.invoke(resource)
        liveData.value = resource
        onComplete?.invoke(resource)
    }
}

/** The two-argument form, also called with the request as trailing lambda. */
fun <T> ViewModel.launchNetworkRequestToLiveData(
    liveData: MutableLiveData<Resource<T>>,
    apiRequest: suspend () -> Response<ZAResponse<T>>?,
) {
    launchNetworkRequestToLiveData(liveData, apiRequest, null, null)
}

/**
 * With [isShowGlobalLoadingDialog] the loading dialog is shown on the top activity while the request runs;
 * [isShowGlobalToast] toasts business and network errors.
 */
fun <T> ViewModel.launchNetworkRequestToLiveData(
    liveData: MutableLiveData<Resource<T>>,
    request: suspend () -> Response<ZAResponse<T>>,
    isShowGlobalLoadingDialog: Boolean = false,
    isShowGlobalToast: Boolean = false
) {
    val activity = if (isShowGlobalLoadingDialog) ActivityManager.getInstance().topActivity else null
    activity?.let { LoadingManager.showLoading(it) }
    launchNetworkRequest(request, isShowGlobalToast, isShowGlobalToast) { resource ->
        activity?.let { LoadingManager.dismissLoading(it) }
        liveData.value = resource
    }
}

/**
 * The form recommend's view models call: needFilterError true toasts the business error; false leaves it to the
 * caller, who reads its code from the Resource set on liveData. The request may declare its data nullable.
 */
fun <T> ViewModel.launchNetworkRequestToLiveData(
    liveData: MutableLiveData<Resource<T>>,
    apiRequest: suspend () -> Response<out ZAResponse<out T?>>,
    needFilterError: Boolean,
) {
    @Suppress("UNCHECKED_CAST")
    launchNetworkRequest(apiRequest as suspend () -> Response<ZAResponse<T>>, needFilterError) { liveData.value = it }
}

/** The form taking the view model first: deal replaces the LiveData update (live stays at loading unless deal sets it). */
fun <T> launchNetworkRequestToLiveData(
    viewModel: ViewModel,
    live: MutableLiveData<Resource<T>>,
    requestBlock: suspend () -> Response<ZAResponse<T>>?,
    deal: (Resource<T>) -> Unit,
) {
    live.value = Resource.loading()
    viewModel.launchNetworkRequest({ requireResponse(requestBlock()) }, deal = deal)
}

/** Runs a request that already yields a Resource (e.g. executeNetworkRequest); deal gets it on the main thread. */
fun <T> ViewModel.launchResourceRequest(
    request: suspend () -> Resource<T>,
    deal: ((Resource<T>) -> Unit)? = null,
) {
    launchNetworkRequestWithRepository(request, deal)
}

/** Services declare nullable Responses; a missing one is a failed request. */
private fun <T> requireResponse(response: Response<ZAResponse<T>>?): Response<ZAResponse<T>> =
    response ?: throw IllegalStateException("no response")

/** The form taking the view model first, without a LiveData: deal gets the request's Resource (daily's view model). */
fun <T> launchNetworkRequest(
    viewModel: ViewModel,
    request: suspend () -> Response<ZAResponse<T>>,
    deal: (Resource<T>) -> Unit,
) {
    viewModel.launchNetworkRequest(request, deal = deal)
}

/** As [launchNetworkRequest] taking the view model first, with the two toast switches. */
fun <T> launchRequest(
    viewModel: ViewModel,
    request: suspend () -> Response<ZAResponse<T>>,
    showBusinessErrorToast: Boolean,
    showNetworkErrorToast: Boolean,
    deal: (Resource<T>) -> Unit,
) {
    viewModel.launchNetworkRequest(request, showBusinessErrorToast, showNetworkErrorToast, deal)
}
