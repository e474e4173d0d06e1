/*
 * Point-to-point version of the communicate helper, keyed by a Long session ID. Received messages
 * go into P2PMessageCache through addToCache and confirmed sends through addMessage, while the
 * build methods create chat and read-receipt ZAIMMessages from ChatMessageEntity fields.
 */
package com.talreren.message.im.session.chat.communicate;

import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.entity.chat.ChatMessageSendEntity;
import com.talreren.common.framework.im.entity.instruction.ReadIdInstructionEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.log.LogUtils;
import com.talreren.message.im.session.chat.cache.P2PMessageCache;

public class P2PCommunicateHelper extends ACommunicateHelper<Long, ChatMessageEntity> {
    public P2PMessageCache cache;

    public P2PCommunicateHelper(Long sessionId, P2PMessageCache cache) {
        super(sessionId);

        this.cache = cache;
    }

    @Override
    public void onMessageCached(ChatMessageEntity entity) {
        cache.addToCache(entity);
    }

    @Override
    public void onMessageSent(ChatMessageEntity entity) {
        cache.addMessage(entity);
    }

    @Override
    public ZAIMMessage buildIMMessage(ChatMessageEntity entity) {
        // A missing or non-positive uid is filled with the current user ID before the body is
        // built.
        if (entity.uid <= 0) {
            entity.uid = ZAIM.getUserId();
        }

        ZAIMMessage imMessage;
        ChatMessageSendEntity body = new ChatMessageSendEntity(entity);
        // A new entity takes the ID generated by ZAIMMessage, so the entity and its pendingSends
        // key share it; an entity that already has an ID keeps it for the new message.
        if (entity.id == null) {
            imMessage = new ZAIMMessage(false, body);
            entity.id = imMessage.getId();
        } else {
            imMessage = new ZAIMMessage(entity.id, false, body);
        }
        // This local timestamp is replaced by the server's in onSendChatResult.
        entity.timestamp = imMessage.getTimestamp();

        return imMessage;
    }

    @Override
    public ZAIMMessage buildReadReceiptMessage(ChatMessageEntity entity) {
        LogUtils.info("发送已读回执：" + "sessionId:" + sessionId + " lastReadSid:" + entity.sid + " messageId:" + entity.id);

        // Building the receipt also sets the cache's last read sid and marks everything read,
        // before the message is sent.
        cache.setLastReadSid(entity.sid);
        cache.markAllRead();

        ReadIdInstructionEntity body = new ReadIdInstructionEntity(sessionId, entity.sid, entity.id);
        return new ZAIMMessage(true, body);
    }
}
