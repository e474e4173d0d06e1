package com.talreren.im.core.listener;

import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.core.model.MsgDataPackage;

/**
 * IM消息监听器（统一回调）
 */
public interface IMMessageListener {
    /**
     * 登录结果回调
     */
    void onLoginResult(boolean success, ZAIMResult result);

    /**
     * 消息接收回调
     */
    void onMessageReceived(ZAIMMessage message);

    /**
     * 发送消息结果回调
     */
    void onSendResult(boolean success, ZAIMResult result);

    /**
     * 消息id的回调
     */
    void onMessageId(String messageId);

    /**
     * 消息发送回调
     */
    void onMessageSent(ZAIMMessage message);

    /**
     * 异常回调
     */
    void onError(ZAIMResult result);

    /**
     * 会话回调
     */
    void onSessionChanged(String sessionId);

    /**
     * 被踢下线回调
     */
    void onKickedOut(String message);

    /**
     * 登出回调
     */
    void onLogout(ZAIMResult result);

    /**
     * 连接Socket回调
     */
    void onConnectResult(boolean success, ZAIMResult result);

    /**
     * 收到原始的返回
     */
    void onRawPackage(MsgDataPackage msgDataPackage);

    /**
     * token获取回调
     */
    void onTokenUpdated(String token);
}
