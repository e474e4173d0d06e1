/*
 * Declares a callback reporting whether a chat send succeeded, with its result.
 */
package com.talreren.common.framework.im.listener;

import com.talreren.im.api.entity.ZAIMResult;

/**
 * Description: 消息发送状态的回调
 */
public interface OnSendChatListener {
    void onSendChatResult(final boolean success, ZAIMResult result);
}
