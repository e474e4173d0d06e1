/*
 * Sends chat messages for one session through IMManager and routes send results and incoming
 * messages back to listeners. sendMessage has the subclass build the wire message, stores a
 * SendMessagesParams in pendingSends under that message's ID when a callback is given, and sends
 * the message. onSendChatResult later finds the entry by the result ID, removes it, updates the
 * entity and reports to the callback through runOnMainThread. onReceive posts the entity to
 * updateListener on the main-looper handler, passes it to the onMessageCached hook and may send a
 * read receipt. Subclasses supply the two build methods and can override the hooks.
 */
package com.talreren.message.im.session.chat.communicate;

import android.os.Handler;
import android.os.Looper;

import com.talreren.common.framework.im.callback.OnSendMessageCallback;
import com.talreren.common.framework.im.entity.chat.IChatMessageEntity;
import com.talreren.common.framework.im.listener.OnReceiveMessageListener;
import com.talreren.common.framework.im.listener.OnSendChatListener;
import com.talreren.common.framework.im.listener.OnUpdateMessageListener;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.model.base.MessageBaseBody;
import com.talreren.log.LogUtils;
import com.talreren.message.im.thread.MainThreadCallbackHelper;
import com.talreren.message.im.utils.IMBusinessUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ACommunicateHelper<SessionId, MessageEntity extends IChatMessageEntity> extends MainThreadCallbackHelper<MessageEntity> implements OnSendChatListener, OnReceiveMessageListener<MessageEntity> {
    public static final String TAG = "ACommunicateHelper";

    public SessionId sessionId;
    public OnUpdateMessageListener<MessageEntity> updateListener;
    /**
     * Starts false, so onReceive sends no read receipts until setAckEnabled(true) is called.
     */
    public boolean ackEnabled;

    /**
     * Keyed by the ID of the built ZAIMMessage, which is also the ID its send result carries; the
     * concurrent map lets entries be added and removed from different threads.
     */
    public Map<String, SendMessagesParams<MessageEntity>> pendingSends;

    public ACommunicateHelper(SessionId sessionId) {
        this.sessionId = sessionId;
        pendingSends = new ConcurrentHashMap<>();
        // Bound to the main looper, so runnables posted from onReceive run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public abstract ZAIMMessage buildIMMessage(MessageEntity entity);

    public abstract ZAIMMessage buildReadReceiptMessage(MessageEntity entity);

    public void onMessageCached(MessageEntity entity) {

    }

    public void onMessageSent(MessageEntity entity) {

    }

    private void notifyUpdate(final IChatMessageEntity entity) {
        if (updateListener != null) {
            updateListener.onUpdateMessage((MessageEntity) entity);
        }
    }

    @Override
    public void onSendChatResult(boolean success, ZAIMResult result) {
        if (result == null || !result.isValid()) {
            return;
        }

        long sid;
        try {
            // The result body content is read as the server-assigned sid. Content such as "1024"
            // gives sid 1024, while a non-numeric or missing value falls back to -1, which later
            // leaves the entity's sid unchanged.
            sid = Long.parseLong(result.getBody().content);
        } catch (Exception e) {
            e.printStackTrace();
            sid = -1;
        }

        // 只处理仍在等待结果且带回调的发送请求
        final SendMessagesParams<MessageEntity> sendParams = pendingSends.get(result.getId());
        if (sendParams == null || sendParams.entity == null || sendParams.callback == null) {
            return;
        }
        // Removed only after the checks pass, so each send is answered once; a repeated result
        // with the same ID finds no entry and returns early.
        pendingSends.remove(result.getId());

        LogUtils.info(TAG, "发送IM消息" + IMBusinessUtils.formatCostTime(sendParams.createTime));

        // The result timestamp replaces the one set when the message was built, on success and on
        // failure.
        sendParams.entity.setTimestamp(result.getTimestamp());
        if (success) {
            sendParams.entity.setSendState(0);
            if (sid != -1) {
                sendParams.entity.setSid(sid);
            }
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (sendParams.callback != null) {
                        sendParams.callback.onSuccess(sendParams.entity);
                    }
                }
            });
            // Called on the current thread rather than inside the posted runnable, so the subclass
            // hook may run before the callback does.
            onMessageSent(sendParams.entity);
        } else {
            sendParams.entity.setSendState(2);
            sendParams.entity.setError(result.getContent());
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (sendParams.callback != null) {
                        sendParams.callback.onError(sendParams.entity, result.getCode(), result.getContent());
                    }
                }
            });
        }
    }

    @Override
    public void release() {
        super.release();

        // Cleared so that notifyUpdate runnables still queued after release find no listener and
        // do nothing.
        updateListener = null;
    }

    public void addPendingSend(String imMessageId, SendMessagesParams<MessageEntity> params) {
        if (imMessageId == null || params == null) {
            return;
        }

        pendingSends.put(imMessageId, params);
    }

    @Override
    public void onReceive(MessageEntity entity) {
        if (entity == null || entity.getId() == null) {
            return;
        }

        // The listener update is posted to the handler, while the cache hook below runs right away
        // on the calling thread.
        handler.post(() -> notifyUpdate(entity));

        onMessageCached(entity);

        // A read receipt goes out only when this hook returns false and ackEnabled is true.
        if (shouldSkipReadReceipt()) {
            return;
        }

        if (ackEnabled) {
            sendReadReceipt(entity);
        }
    }

    public boolean shouldSkipReadReceipt() {
        return false;
    }

    public void sendReadReceipt(MessageEntity entity) {
        ZAIMMessage imMessage = buildReadReceiptMessage(entity);
        if (imMessage != null) {
            IMManager.getInstance().sendCommandMessage(imMessage);
        }
    }

    public void sendMessage(MessageEntity entity, OnSendMessageCallback<MessageEntity> callback) {
        if (entity == null) {
            return;
        }

        // Set before buildIMMessage so the subclass sees the flag when it builds the message body.
        entity.setSidAck(true);

        // 保存发送请求
        SendMessagesParams<MessageEntity> sendParams = new SendMessagesParams<>(callback, entity);

        // 生成ZAIMMessage，发送给IM服务器
        ZAIMMessage imMessage = buildIMMessage(entity);
        // Without an ID the result could never be matched, so the method returns without sending
        // and without calling the callback.
        if (imMessage == null || imMessage.getId() == null) {
            LogUtils.error(TAG, "代码异常，发送的IM消息的ID为空（getIMMessageInSendIMChat2IMServer()不能返回空id）【End】");
            return;
        }
        // Sends without a callback are not tracked, so onSendChatResult drops their results.
        if (callback != null) {
            addPendingSend(imMessage.getId(), sendParams);
        }

        sendIMMessage(imMessage);
    }

    /**
     * Chat messages go through sendChatMessage, whereas read receipts use sendCommandMessage.
     */
    public final void sendIMMessage(ZAIMMessage imMessage) {
        IMManager.getInstance().sendChatMessage(imMessage);
    }

    public void setAckEnabled(boolean ackEnabled) {
        this.ackEnabled = ackEnabled;
    }

    public void setUpdateListener(OnUpdateMessageListener<MessageEntity> updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * Ties a pending send's entity to its callback; createTime is taken at construction and feeds
     * the cost-time log when the result arrives.
     */
    public static class SendMessagesParams<MessageEntity> {
        public OnSendMessageCallback<MessageEntity> callback;
        public MessageEntity entity;
        public long createTime;

        public SendMessagesParams(OnSendMessageCallback<MessageEntity> callback, MessageEntity entity) {
            this.callback = callback;
            this.entity = entity;
            createTime = System.currentTimeMillis();
        }
    }
}
