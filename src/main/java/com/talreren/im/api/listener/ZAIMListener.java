/*
 * Declares the callbacks the IM layer uses to report results to its user: login and command
 * results, received chat messages and notifications, acknowledgements, chat send results, log
 * entries, state changes and error codes. Each success flag is passed together with its
 * ZAIMResult.
 */
package com.talreren.im.api.listener;

import com.talreren.im.api.entity.ZAIMLogEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.api.entity.ZAIMState;

/*消息监听接口*/
public interface ZAIMListener {

    /*登录结果回调*/
    void onLoginResult(boolean isSuccess, ZAIMResult imResult);

    void onCommandResult(boolean isSuccess, ZAIMResult imResult);

    /*聊天消息接收*/
    void onChatMessageReceived(ZAIMMessage zaimMessage);

    void onMessageNotify(ZAIMMessage zaimMessage);

    void onAckReceived(ZAIMResult result);

    void onChatResult(boolean isSuccess, ZAIMResult retContent);

    /*日志回调*/
    void onLog(ZAIMLogEntity entity);

    /*状态更新通知*/
    void onStateChanged(ZAIMState zaimState, String message);

    /*错误码回调*/
    void onErrorCode(int zaimErrorCode, ZAIMResult zaimResult);
}
