/*
 * Handles responses tagged with a request type, so several merged requests can share one callback:
 * business success and failure are dispatched together with the type. Transport errors show a
 * network error toast unless the cause chain contains a cancellation.
 */
package com.talreren.common.framework.network;

import android.text.TextUtils;

import com.talreren.base.util.ToastUtils;
import com.talreren.common.R;
import com.talreren.common.application.BaseApplication;
import com.talreren.network.Callback;

/**
 * Description: 进行网络请求合并的封装类
 */
public abstract class ZANetworkMergeCallback extends Callback<MergeRequestZAResponse> {

    @Override
    public void onNext(MergeRequestZAResponse response) {
        // A null wrapper or a missing realResponse is dropped silently, with neither a business
        // callback nor onError.
        if (response != null && response.realResponse != null) {
            ZAResponse realResponse = response.realResponse;
            if (!realResponse.isError) {
                // requestType is set by ObservableUtil.RequestTypeTagger, which lets one callback tell merged
                // requests apart.
                onBusinessSuccess(response.requestType, realResponse);
            } else {
                onBusinessError(response.requestType, realResponse.errorCode, realResponse.errorMessage);
            }
        }
    }

    public abstract void onBusinessSuccess(int requestType, ZAResponse response);

    /**
     * Default failure handling ignores requestType and errorCode and only toasts a non-empty
     * message; override it to branch per request.
     */
    public void onBusinessError(int requestType, String errorCode, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToastText(BaseApplication.getContext(), errorMessage);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (isCancellationException(e)) {
            return;
        }
        ToastUtils.showToastRes(BaseApplication.getContext(), R.string.network_error);
    }

    /**
     * Walks the cause chain and matches by class name substring, so any exception whose class name
     * contains CancellationException counts and suppresses the toast.
     */
    public final boolean isCancellationException(Throwable e) {
        if (e == null) return false;

        while (e != null) {
            String className = e.getClass().getName();
            if (className.contains("CancellationException")) {
                return true;
            }
            e = e.getCause();
        }

        return false;
    }
}
