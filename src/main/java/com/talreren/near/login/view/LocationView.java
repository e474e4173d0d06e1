package com.talreren.near.login.view;

/**
 * @Desc : 定位 View
 */
public interface LocationView {
    /**
     * 地址位失败
     *
     * @param errorCode 错误码
     * @param errorInfo 错误信息
     */
    void onLocationFailed(int errorCode, String errorInfo);
}
