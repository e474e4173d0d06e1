package com.talreren.im.api;

/**
 * IM SDK 客户端接口
 */
public interface ZAIMClientInterface {
}
