package com.talreren.common.framework.callback;

/**
 * Single-method result callback; T is whatever the finished work yields, whatever the parameter
 * name says.
 */
public interface ICallback<T> {

    /**
     * call back when the work is done.
     */
    void onResult(T isSuccess);
}
