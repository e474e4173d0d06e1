/*
 * Adapts the network Callback to ZAResponse envelopes. onNext sends a null response to onError, an
 * error response to onBusinessError and anything else to onSuccess. By default both error handlers
 * show a toast, while cancellations are only logged.
 */
package com.talreren.common.framework.network

import android.text.TextUtils
import com.talreren.base.util.ToastUtils
import com.talreren.common.R
import com.talreren.common.application.BaseApplication
import com.talreren.log.LogUtils
import com.talreren.network.Callback
import java.util.concurrent.CancellationException

abstract class ZAApiCallback<T> : Callback<ZAResponse<T>?>() {
  /**
   * 异常本身或其 cause 链中是否含 CancellationException，是则跳过 Toast。
   */
  private fun isCancellationException(e: Throwable?): Boolean {
    if (e == null) return false
    if (e is CancellationException) return true
    // Checks each cause down the chain; for example, an IOException whose cause is a
    // CancellationException returns true.
    var cause: Throwable? = e.cause
    while (cause != null) {
      if (cause is CancellationException) return true
      cause = cause.cause
    }
    return false
  }

  abstract fun onSuccess(data: T?)

  // 后端业务code error
  open fun onBusinessError(errorCode: String?, errorMessage: String?) {
    // A null or empty message shows nothing.
    if (!TextUtils.isEmpty(errorMessage)) {
      ToastUtils.showToastText(
        BaseApplication.getContext(),
        errorMessage
      )
    }
  }

  override fun onError(e: Throwable?) {
    if (isCancellationException(e)) {
      LogUtils.error("ZAApiCallback onError: CancellationException, skip toast")
      return
    }
    ToastUtils.showToastRes(
      BaseApplication.getContext(),
      R.string.network_error
    )
  }

  override fun onNext(response: ZAResponse<T>?) {
    if (response == null) {
      // A null response counts as a network failure, so it shows the network_error toast unless a
      // subclass overrides onError.
      onError(Exception("error: response is null"))
    } else {
      if (response.isError) {
        onBusinessError(response.errorCode, response.errorMessage)
      } else {
        onSuccess(response.data)
      }
    }
  }
}
