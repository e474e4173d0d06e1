package com.talreren.common.framework.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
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

/** Services declare nullable Responses; a missing one is a failed request. */
private fun <T> requireResponse(response: Response<ZAResponse<T>>?): Response<ZAResponse<T>> =
    response ?: throw IllegalStateException("no response")
