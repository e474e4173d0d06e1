/*
 * Declares a callback that receives one message of a generic type.
 */
package com.talreren.common.framework.im.listener;

/**
 * Description:　收到Im消息的回调处理
 */
public interface OnReceiveMessageListener<T> {
    void onReceive(T message);
}
