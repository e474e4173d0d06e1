package com.talreren.im.net;

/**
 * 网络连接基础接口
 */
public interface BaseNet {
}
