package com.talreren.im.net.listener;

/**
 * 网络连接监听
 */
public interface NetworkListener {
    // 连接成功
    void onConnected();

    // 连接错误
    void onError(Exception e);
}
