/*
 * Forwards context and lifecycle lookups to a wrapped BaseView, and shows toasts through
 * ToastUtils with that view's context.
 */
package com.talreren.base.frame.view;

import android.content.Context;

import com.talreren.base.util.ToastUtils;
import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * @description BaseView代理类
 */
public class BaseViewProxy implements ILoadingView, IToastView {

    /**
     * Each getter reads through this field on every call, so reassigning it redirects later calls.
     */
    public BaseView view;

    public BaseViewProxy(BaseView view) {
        this.view = view;
    }

    @Override
    public Context getContext() {
        return this.view.getContext();
    }

    @Override
    public LifecycleProvider getLifecycleProvider() {
        return this.view.getLifecycleProvider();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToastText(getContext(), message);
    }
}
