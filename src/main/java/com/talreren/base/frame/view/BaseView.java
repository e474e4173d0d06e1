package com.talreren.base.frame.view;

import android.content.Context;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * A screen that presenters talk to: its context and the lifecycle that their requests are bound to.
 */
public interface BaseView {
    Context getContext();

    LifecycleProvider getLifecycleProvider();

    /**
     * Shows that the network failed; screens that have a fail layout override it.
     */
    default void showNetErrorView() {
    }
}
