/*
 * Turns Retrofit calls that return a ZAResponse into Resource values and hands them to callers as
 * a suspend result, a LiveData or a ViewModel callback. Each request runs through
 * ZACase.suspendManager() on the IO dispatcher. On success, a body flagged isError becomes a
 * business error, optionally toasting its message; any other body becomes success with its data.
 * On failure, the code logs the error, toasts a generic network error unless cancellation appears
 * in the cause chain, and produces an error resource. The LiveData and ViewModel helpers deliver
 * results on the main dispatcher.
 */
package com.talreren.common.framework.mvvm

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talreren.base.util.ToastUtils
import com.talreren.common.R
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.network.ZAResponse
import com.talreren.common.framework.network.api.Resource
import com.talreren.log.LogUtils
import com.talreren.network.coroutine.ZACase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * 通用的协程网络请求函数
 * @param showBusinessErrorToast 是否显示业务错误Toast，默认为true
 * @param showNetworkErrorToast 是否显示网络错误Toast，默认为true
 * @param requestApi 网络请求API
 */
suspend fun <T> executeNetworkRequest(
    showBusinessErrorToast: Boolean = true,
    showNetworkErrorToast: Boolean = true,
    requestApi: (suspend () -> Response<ZAResponse<T>>),
): Resource<T> {
    // Starts as loading and is replaced by whichever of onSuccess or onFailure runs, so if neither
    // runs the caller gets loading back.
    var resource: Resource<T> = Resource.loading()
    ZACase.suspendManager()
        .request { requestApi.invoke() }
        .execute()
        .onSuccess {
            // Comparing with true means a null body counts as success: `it` null gives
            // Resource.success(null).
            if (it?.isError == true) {
                if (showBusinessErrorToast && !TextUtils.isEmpty(it.errorMessage)) {
                    ToastUtils.showToastText(BaseApplication.getContext(), it.errorMessage)
                }
                // The business error keeps the server's code and message, even when the toast was
                // skipped because the message was empty.
                resource = Resource.businessErrorWithCode(it.errorCode, it.errorMessage)
            } else {
                resource = Resource.success(it?.data)
            }
        }.onFailure {
            // 记录日志，便于调试
            LogUtils.error("launchNetworkRequestError===========${it?.cause}")
            it?.printStackTrace() // 打印堆栈，便于调试
            // 判断是否是取消异常，如果是取消异常不显示Toast
            if (showNetworkErrorToast && !isCancellationException(it)) {
                ToastUtils.showToastRes(BaseApplication.getContext(), R.string.network_error)
            }
            // Only the cause of the failure is stored, not the failure itself.
            resource = Resource.error(it?.cause)
        }
    return resource
}


/**
 * 通用的协程网络请求扩展函数
 * @param requestApi 网络请求API
 * @param resultBlock LiveData设置回调
 */
fun <T> CoroutineScope.fetchData(
    requestApi: (suspend () -> Response<ZAResponse<T>>),
    resultBlock: suspend (MutableLiveData<Resource<T>>, Resource<T>) -> Unit
): LiveData<Resource<T>> {
    // Both toasts are turned off here, so callers of fetchData must surface errors themselves in
    // resultBlock.
    return fetchDataWithToast(requestApi, false, false, resultBlock)
}

/**
 * 通用的协程网络请求扩展函数
 * @param requestApi 网络请求API
 * @param showBusinessErrorToast 是否显示业务错误Toast，默认为true
 * @param showNetworkErrorToast 是否显示网络错误Toast，默认为true
 * @param resultBlock LiveData设置回调
 */
fun <T> CoroutineScope.fetchDataWithToast(
    requestApi: (suspend () -> Response<ZAResponse<T>>),
    showBusinessErrorToast: Boolean = true,
    showNetworkErrorToast: Boolean = true,
    resultBlock: suspend (MutableLiveData<Resource<T>>, Resource<T>) -> Unit
): LiveData<Resource<T>> {
    val data = MutableLiveData<Resource<T>>()
    // The request runs on IO inside the receiver scope, so cancelling that scope also cancels the
    // request.
    launch(Dispatchers.IO) {
        val resource = executeNetworkRequest(showBusinessErrorToast, showNetworkErrorToast, requestApi)
        // resultBlock is called on the main thread so it can call setValue on the LiveData;
        // immediate skips a second dispatch when the caller is already on main.
        withContext(Dispatchers.Main.immediate) {
            resultBlock(data, resource)
        }
    }
    // Returned at once and still empty; it only gets a value when resultBlock sets one.
    return data
}

/**
 * 判断异常是否为取消异常
 */
fun isCancellationException(throwable: Throwable?): Boolean {
    if (throwable == null) return false
    // On the JVM, coroutine cancellation exceptions extend this class, so a cancelled job matches
    // here.
    if (throwable is CancellationException) return true
    
    // 检查cause
    var cause = throwable.cause
    // Walks the cause chain to its end. For example, an IOException whose cause is a
    // CancellationException returns true on the first step.
    while (cause != null) {
        if (cause is CancellationException) return true
        cause = cause.cause
    }
    
    return false
}

/**
 * Sets liveData to loading first. If deal is null, the final resource goes into liveData;
 * otherwise only deal receives it, and liveData stays at loading.
 */
fun <T> ViewModel.launchNetworkRequest(
    liveData: MutableLiveData<Resource<T>>,
    request: suspend () -> Response<ZAResponse<T>>,
    showBusinessErrorToast: Boolean = true,
    showNetworkErrorToast: Boolean = true,
    deal: ((Resource<T>) -> Unit)? = null
) {
    viewModelScope.launch(Dispatchers.Main) {
        // Set on the main thread before the request starts, so observers see loading before any
        // result.
        liveData.value = Resource.loading()
        // The main-thread coroutine suspends at await while the request runs on IO; the callbacks
        // below run back on main.
        async {
            withContext(Dispatchers.IO){
                ZACase.suspendManager()
                    .request { request() }
                    .execute()
            }
        }.await()
            .onSuccess {
                if (it?.isError == true) {
                    val re = Resource.businessErrorWithCode<T>(it.errorCode, it.errorMessage)
                    if (showBusinessErrorToast && !TextUtils.isEmpty(it.errorMessage)) {
                        ToastUtils.showToastText(BaseApplication.getContext(), it.errorMessage)
                    }
                    if (deal == null) {
                        liveData.value = re
                    } else {
                        deal.invoke(re)
                    }
                } else {
                    val re = Resource.success(it?.data)
                    if (deal == null) {
                        liveData.value = re
                    } else {
                        deal.invoke(re)
                    }
                }
            }.onFailure {
                LogUtils.error("launchNetworkRequestError===========${it?.message}")
                // Built before the toast check, so a cancelled request still yields an error
                // resource, just without the toast.
                val re = Resource.error<T>(it?.cause)
                // 判断是否是取消异常，如果是取消异常不显示Toast
                if (showNetworkErrorToast && !isCancellationException(it)) {
                    ToastUtils.showToastRes(BaseApplication.getContext(), R.string.network_error)
                }
                if (deal == null) {
                    liveData.value = re
                } else {
                    deal.invoke(re)
                }
            }
    }
}

/**
 * Results reach only deal; with deal null, this variant does nothing visible beyond the toasts and
 * the log.
 */
fun <T> ViewModel.launchNetworkRequest(
    request: suspend () -> Response<ZAResponse<T>>,
    showBusinessErrorToast: Boolean = true,
    showNetworkErrorToast: Boolean = true,
    deal: ((Resource<T>) -> Unit)? = null
) {
    viewModelScope.launch(Dispatchers.Main) {
        async {
            withContext(Dispatchers.IO){
            ZACase.suspendManager()
                .request { request() }
                .execute()
            }
        }.await()
            .onSuccess {
                if (it?.isError == true) {
                    if (showBusinessErrorToast && !TextUtils.isEmpty(it.errorMessage)) {
                        ToastUtils.showToastText(BaseApplication.getContext(), it.errorMessage)
                    }
                    deal?.invoke(Resource.businessErrorWithCode(it.errorCode, it.errorMessage))
                } else {
                    deal?.invoke(Resource.success(it?.data))
                }
            }.onFailure {
                LogUtils.error("launchNetworkRequestError===========${it?.message}")
                // 判断是否是取消异常，如果是取消异常不显示Toast
                if (showNetworkErrorToast && !isCancellationException(it)) {
                    ToastUtils.showToastRes(BaseApplication.getContext(), R.string.network_error)
                }
                deal?.invoke(Resource.error(it?.cause))
            }
    }
}

// 扩展函数，用于在ViewModel中直接使用Repository中的Resource方法
fun <T> ViewModel.launchNetworkRequestWithRepository(
    request: suspend () -> Resource<T>,
    deal: ((Resource<T>) -> Unit)? = null
) {
    // The request already returns a Resource, so nothing is unwrapped, toasted or logged; deal
    // gets the value as is.
    viewModelScope.launch(Dispatchers.Main) {
        val resource = async {
            withContext(Dispatchers.IO) {
                request()
            }
        }.await()
        deal?.invoke(resource)
    }
}

// 为Resource类型提供专门的扩展函数
private suspend fun <T> CoroutineScope.launchRepositoryRequestToLiveData(
    liveData: MutableLiveData<Resource<Any>>,
    request: suspend () -> Resource<Any>,
    deal: ((Resource<Any>) -> Unit)?
) {
    // Uses setValue, so the calling scope must be on the main thread; the request itself still
    // moves to IO below.
    liveData.value = Resource.loading()
    val resource = async {
        withContext(Dispatchers.IO) {
            request()
        }
    }.await()
    // Same rule as launchNetworkRequest: a non-null deal takes the result instead of liveData.
    if (deal == null) {
        liveData.value = resource
    } else {
        deal.invoke(resource)
    }
}
