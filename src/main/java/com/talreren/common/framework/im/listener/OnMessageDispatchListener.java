/*
 * Declares one callback surface for IM traffic: the results of sending chat and command messages,
 * each with a success flag and the SDK result, plus received chat messages and notifications.
 */
package com.talreren.common.framework.im.listener;

import com.talreren.common.framework.im.entity.notification.IMNotificationEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;

/**
 * Description: IM 消息分发的顶接口
 */
public interface OnMessageDispatchListener {

    void onSendChatResult(final boolean success, ZAIMResult result);

    void onSendCommandResult(final boolean success, ZAIMResult result);

    void onReceiveChatMessage(ZAIMMessage message);

    void onReceiveNotification(IMNotificationEntity notification);
}
