/*
 * Declares callbacks for updated messages, single or in a list, for removed messages, and for a
 * chat message outcome with success and error text.
 */
package com.talreren.common.framework.im.listener;

import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;

import java.util.List;

/**
 * @description: 订阅消息状态的变化
 */
public interface OnUpdateMessageListener<T> {
    void onUpdateMessages(List<T> messages);
    void onUpdateMessage(T message);
    void onUpdateMessageResult(ChatMessageEntity message, Boolean success, String errorMsg);
    void onRemoveMessage(T message);
}
