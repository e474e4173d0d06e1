/*
 * Turns a single ZAResponse into business callbacks: onBusinessSuccess when isError is false,
 * onBusinessError otherwise, which by default toasts the server message. A null response is routed
 * to onError, which calls the base handler and shows a network error toast unless a cancellation
 * appears in the cause chain; onSuperError calls the base handler without any toast.
 */
package com.talreren.common.framework.network;

import android.text.TextUtils;
import android.util.Log;

import com.talreren.base.util.ToastUtils;
import com.talreren.common.R;
import com.talreren.common.application.BaseApplication;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.network.Callback;
import com.talreren.zaloggo.utils.SystemUtils;

public abstract class ZANetworkCallback<T extends ZAResponse> extends Callback<T> {

    @Override
    public void onNext(T response) {
        if (response != null) {
            // Exceptions thrown by the subclass handlers are caught and logged at level Log.ERROR;
            // they never reach onError.
            try {
                if (!response.isError) {
                    onBusinessSuccess(response);
                } else {
                    onBusinessError(response.errorCode, response.errorMessage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                DataSystem.newNamedCodeBuilder("framework").setLevel(Log.ERROR).log(SystemUtils.getStackTraceString(e));
            }
        } else {
            // Goes through this class's onError, so a null response shows the generic network
            // error toast.
            onError(new Throwable("response is null"));
        }
    }

    public abstract void onBusinessSuccess(T response);

    /**
     * Default handling shows the server message as a toast; an empty message shows nothing.
     */
    public void onBusinessError(String errorCode, String errorMessage) {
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
     * Class names are matched by substring along the whole cause chain, so a cancellation wrapped
     * in another exception still suppresses the toast.
     */
    private boolean isCancellationException(Throwable e) {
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

    /**
     * Calls the base Callback handler directly, skipping the cancellation check and toast in
     * onError.
     */
    public void onSuperError(Throwable throwable) {
        super.onError(throwable);
    }
}
