package com.talreren.message.im.session.chat.sync;

import com.google.gson.reflect.TypeToken;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.entity.chat.ChatMessageReceiveTypeEntity;
import com.talreren.common.framework.im.entity.instruction.FillInstructionEntity;
import com.talreren.common.framework.im.entity.instruction.FillInstructionResultEntity;
import com.talreren.common.framework.im.entity.instruction.SidInstructionEntity;
import com.talreren.common.framework.im.entity.instruction.SidInstructionResultEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.model.base.BaseMessage;
import com.talreren.im.utils.JsonUtils;
import com.talreren.log.LogUtils;
import com.talreren.message.im.session.chat.cache.P2PMessageCache;
import com.talreren.message.im.session.chat.communicate.P2PCommunicateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Sync of one P2P session over IM instructions: type 1 asks the session's latest sid, type 2
 * fills the messages of the given sids ({"list":[...]}).
 */
public class P2PMessageSyncHelper extends AMessageSyncHelper<Long, ChatMessageEntity> {
    /** The session's send helper: its read receipt goes out for a message received while the chat is shown. */
    public P2PCommunicateHelper communicateHelper;

    public P2PMessageSyncHelper(Long sessionId, P2PMessageCache cache) {
        super(sessionId, cache);
    }

    @Override
    public ZAIMMessage buildLatestSidMessage() {
        SidInstructionEntity body = new SidInstructionEntity(sessionId);
        ZAIMMessage message = new ZAIMMessage(true, body);
        // Results are matched to their request through pendingMessages.
        addPendingMessage(new BaseMessage<>(message.getHead(), body));
        return message;
    }

    @Override
    public long getLocalLatestSid() {
        return cache.getLastSid();
    }

    @Override
    public ZAIMMessage buildMissMessage(long... sids) {
        FillInstructionEntity body = new FillInstructionEntity(sessionId, sids);
        ZAIMMessage message = new ZAIMMessage(true, body);
        addPendingMessage(new BaseMessage<>(message.getHead(), body));
        return message;
    }

    @Override
    public List<ChatMessageEntity> parseMessages(String content) {
        try {
            FillInstructionResultEntity<ChatMessageEntity> result = JsonUtils.fromJson(content,
                    new TypeToken<FillInstructionResultEntity<ChatMessageEntity>>() {
                    }.getType());
            if (result != null && result.list != null) {
                return new ArrayList<>(result.list);
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "补充消息解析失败:" + e.getMessage());
        }
        return new ArrayList<>();
    }

    /**
     * The server's last sid is kept, and how far the peer has read when it is known.
     */
    @Override
    public void onLatestSidReceived(SidInstructionResultEntity entity) {
        if (entity.lastSid > 0) {
            cache.setLastSid(entity.lastSid);
        }
        if (entity.lastReadSid > 0) {
            cache.setLastReadSid(entity.lastReadSid);
        }
    }

    /**
     * A chat message from this session's target while the session is open: cached and handed to
     * the screen on the main thread.
     */
    @Override
    public void onReceiveChatMessage(ZAIMMessage message) {
        if (message == null) {
            return;
        }
        ChatMessageReceiveTypeEntity typeEntity = message.getData(ChatMessageReceiveTypeEntity.class);
        if (typeEntity == null || !typeEntity.isP2PType() || typeEntity.uid != sessionId) {
            return;
        }
        final ChatMessageEntity entity = message.getData(ChatMessageEntity.class);
        if (entity == null) {
            return;
        }
        entity.setId(message.getId());
        entity.setTimestamp(message.getTimestamp());
        cache.addMessage(entity);
        // 聊天页在前台时回已读，如 ACommunicateHelper.onReceive
        if (communicateHelper != null && communicateHelper.ackEnabled && !communicateHelper.shouldSkipReadReceipt()) {
            communicateHelper.sendReadReceipt(entity);
        }
        post(() -> {
            if (updateListener != null) {
                updateListener.onUpdateMessage(entity);
            }
        });
    }
}
