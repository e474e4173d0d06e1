/*
 * Send callback that also hands back the failed message with error details.
 */
package com.talreren.common.framework.im.callback;

/**
 * 此回调和 ICallback对比来说，在发生错误时多提供了一个msg参数
 */
public interface OnSendMessageCallback<T> {
    void onSuccess(T result);

    void onError(T msg, int errCode, String errMsg);
}
