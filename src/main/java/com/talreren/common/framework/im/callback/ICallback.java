/*
 * Generic callback: typed result on success, or error code plus message.
 */
package com.talreren.common.framework.im.callback;

public interface ICallback<T> {
    void onSuccess(T result);

    void onError(int errCode, String errMsg);
}
