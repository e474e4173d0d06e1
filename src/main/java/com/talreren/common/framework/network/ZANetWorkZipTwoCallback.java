/*
 * Handles two zipped responses as one result: onBothSuccess runs only when both sides succeed,
 * otherwise each failed side is reported through onBusinessError. Transport errors show a network
 * error toast unless a cancellation is found in the cause chain.
 */
package com.talreren.common.framework.network;

import android.text.TextUtils;

import com.talreren.base.util.ToastUtils;
import com.talreren.common.R;
import com.talreren.common.application.BaseApplication;
import com.talreren.network.Callback;
import com.talreren.network.zip.ZipObservables;

/**
 * Description: 进行网络请求合并的封装类
 */
public abstract class ZANetWorkZipTwoCallback<T1 extends ZAResponse, T2 extends ZAResponse> extends Callback<ZipObservables.ZipObservables2<T1, T2>> {

    @Override
    public void onNext(ZipObservables.ZipObservables2<T1, T2> response) {
        // If either side is missing nothing is called at all, neither success nor error.
        if (null == response || null == response.first || null == response.second) {
            return;
        }
        if (!response.first.isError && !response.second.isError) {
            onBothSuccess(response);
        } else {
            // The two sides are checked independently, so two failures call onBusinessError twice
            // and can show two toasts.
            if (response.first.isError) {
                this.onBusinessError(response.first.errorCode, response.first.errorMessage);
            }

            if (response.second.isError) {
                this.onBusinessError(response.second.errorCode, response.second.errorMessage);
            }
        }
    }

    public abstract void onBothSuccess(ZipObservables.ZipObservables2<T1, T2> response);

    public void onBusinessError(String errorCode, String errorMessage) {
        if (!TextUtils.isEmpty(errorMessage)) {
            ToastUtils.showToastText(BaseApplication.getContext(), errorMessage);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base handler always runs first; a cancellation then returns before the toast.
        super.onError(e);
        if (isCancellationException(e)) {
            return;
        }
        ToastUtils.showToastRes(BaseApplication.getContext(), R.string.network_error);
    }

    /**
     * Matches by class name substring anywhere along getCause, so a wrapped cancellation also
     * counts; null returns false.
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
