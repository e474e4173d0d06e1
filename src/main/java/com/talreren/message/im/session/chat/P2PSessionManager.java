/*
 * Coordinates one private chat session through a shared message cache, a helper that sends
 * messages and a helper that syncs and loads pages. register and unregister attach or detach those
 * helpers and this object from the IM manager. Read-receipt and message-update notifications
 * change the cache first, then post listener callbacks through the sync helper.
 */
package com.talreren.message.im.session.chat;

import com.talreren.common.framework.im.callback.ICallback;
import com.talreren.common.framework.im.callback.OnSendMessageCallback;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.entity.instruction.MessageHaveReadEntity;
import com.talreren.common.framework.im.entity.instruction.ReadIdInstructionEntity;
import com.talreren.common.framework.im.entity.notification.IMNotificationEntity;
import com.talreren.common.framework.im.listener.OnReceiveNotificationListener;
import com.talreren.common.framework.im.listener.OnUpdateMessageListener;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.log.LogUtils;
import com.talreren.message.im.session.chat.cache.P2PMessageCache;
import com.talreren.message.im.session.chat.communicate.P2PCommunicateHelper;
import com.talreren.message.im.session.chat.sync.P2PMessageSyncHelper;
import com.talreren.message.im.session.listener.P2PSessionListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class P2PSessionManager extends AChatSessionManager<Long, ChatMessageEntity> implements OnReceiveNotificationListener {
    // 监听者
    public P2PSessionListener listener;

    // 发送消息帮助类
    public P2PCommunicateHelper communicateHelper;
    // 消息同步帮助类
    public P2PMessageSyncHelper syncHelper;
    // 消息缓存
    public P2PMessageCache messageCache;

    public P2PSessionManager(Long sessionId) {
        super(sessionId);
        // The cache is built first because both helpers receive this same instance, so sending and
        // syncing work on one message list.
        messageCache = new P2PMessageCache(sessionId);
        communicateHelper = new P2PCommunicateHelper(sessionId, messageCache);
        syncHelper = new P2PMessageSyncHelper(sessionId, messageCache);
        syncHelper.communicateHelper = communicateHelper;
    }

    @Override
    public void clearMessageCache() {
        messageCache.clearMessages();
    }

    public void loadMessages(long fromSid, ICallback<List<ChatMessageEntity>> callback) {
        // Paging starts from fromSid, and the result arrives through the callback rather than as a
        // return value.
        syncHelper.fetchFirstPage(fromSid, callback);
    }

    public void updateCachedMessage(ChatMessageEntity message) {
        // storeMessage writes to the database only. The in-memory list is not changed by this
        // call.
        messageCache.storeMessage(message);
    }

    @Override
    public void register() {
        // Dispatch and re-login events go to the sync helper and send events go to the sending
        // helper. Both helpers are reset before this object starts receiving notifications.
        IMManager.getInstance().registerDispatchListener(syncHelper);
        IMManager.getInstance().registerReLoginListener(syncHelper);
        IMManager.getInstance().removeChatListenerForUser(sessionId);
        IMManager.getInstance().registerSendListener(communicateHelper);
        communicateHelper.reset();
        syncHelper.reset();
        IMManager.getInstance().registerNotificationListener(this);
    }

    @Override
    public void unregister() {
        IMManager.getInstance().unregisterDispatchListener(syncHelper);
        IMManager.getInstance().unregisterReLoginListener(syncHelper);
        // While unregistered, chat events for this session's user are routed to the sending helper
        // through the per-user chat listener.
        IMManager.getInstance().registerChatListenerForUser(sessionId, communicateHelper);
        IMManager.getInstance().registerSendListener(communicateHelper);
        IMManager.getInstance().sendRawMessage("START_P2P_SESSION【" + sessionId + "】");
        IMManager.getInstance().unregisterNotificationListener(this);
    }

    public void sendMessage(ChatMessageEntity message, OnSendMessageCallback<ChatMessageEntity> callback) {
        communicateHelper.sendMessage(message, callback);
    }

    public void setForeground(boolean isForeground) {
        // Acknowledgement in the sending helper follows the foreground flag: on when true, off
        // when false.
        communicateHelper.setAckEnabled(isForeground);
    }

    public void setListener(P2PSessionListener listener) {
        // The same listener is kept here and given to both helpers.
        this.listener = listener;
        communicateHelper.setUpdateListener(listener);
        syncHelper.setUpdateListener(listener);
    }

    @Override
    public void onReceiveNotification(@NotNull IMNotificationEntity imNotificationEntity) {
        // Only codes 11 and 101 are handled, and every other code is ignored.
        switch (imNotificationEntity.code) {
            case 11:
                // 收到消息已读通知
                MessageHaveReadEntity messageHaveReadEntity = imNotificationEntity.getContentEntity(MessageHaveReadEntity.class);
                // Applies only when the receipt's object id matches this session. The new last
                // read sid is stored, then stamped on every cached message before the listener
                // hears of it.
                if (messageHaveReadEntity != null && messageHaveReadEntity.objectId == sessionId) {
                    messageCache.setLastReadSid(messageHaveReadEntity.lastReadSid);
                    messageCache.markAllRead();
                    // 通知接口层数据更新
                    syncHelper.post(() -> notifyMessageHaveRead(messageHaveReadEntity));
                    LogUtils.info("收到已读回执通知：" + messageHaveReadEntity.objectId + " sid:" + messageHaveReadEntity.lastReadSid);
                }
                break;

            case 101:
                // 收到消息更新通知
                ChatMessageEntity messageEntity = imNotificationEntity.getContentEntity(ChatMessageEntity.class);
                // Counts only if this session is the receiver or the sender and the sid is
                // positive, so a message with sid 0 is ignored.
                if (messageEntity != null && (messageEntity.receiverId == sessionId || messageEntity.uid == sessionId) && messageEntity.sid > 0) {
                    // Only a message already in memory is patched in place and persisted, so an
                    // uncached message changes nothing locally.
                    ChatMessageEntity cachedMessage = messageCache.findMessageById(messageEntity.id);
                    if (cachedMessage != null) {
                        cachedMessage.content = messageEntity.content;
                        updateCachedMessage(cachedMessage);
                        // 通知接口层数据更新
                        syncHelper.post(() -> notifyMessageUpdated(cachedMessage));
                    }
                    // Whether or not the message was cached, a read instruction with this session
                    // id and the message's sid and id is sent when the sending helper says to.
                    if (communicateHelper.shouldSkipReadReceipt()) {
                        // 直接回已读
                        ReadIdInstructionEntity instructionEntity = new ReadIdInstructionEntity(sessionId, messageEntity.sid, messageEntity.id);
                        IMManager.getInstance().sendCommandMessage(new ZAIMMessage(true, instructionEntity));
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 消息已读通知
     */
    private void notifyMessageHaveRead(MessageHaveReadEntity messageHaveReadEntity) {
        // Copying the field to a local keeps the null check and the call on one listener, even if
        // setListener runs before the posted task.
        P2PSessionListener sessionListener = listener;
        if (sessionListener != null) {
            // 局部更新消息已读状态
            sessionListener.onMessageHaveRead(messageHaveReadEntity.lastReadSid);
        }
    }

    /**
     * 消息更新通知
     */
    private void notifyMessageUpdated(ChatMessageEntity message) {
        OnUpdateMessageListener updateListener = listener;
        if (updateListener != null) {
            // 更新单条消息
            updateListener.onRemoveMessage(message);
        }
    }
}
