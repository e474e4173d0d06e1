/*
 * Fans out IM SDK callbacks to registered listeners. Chat pushes go first to the nested
 * IMReceiveChatMessageDispatcher and then to the general listeners. Notification pushes are
 * parsed, filtered by IMNotificationInterceptor, stamped with the envelope id and timestamp, and
 * then passed to the general listeners and the notification listeners. Send results reach the
 * general and send listeners, and command results reach only the general listeners. Login results
 * reach the re-login listeners. All listener collections are public ArrayLists that ignore
 * duplicate adds, and clearListeners empties them together with the nested chat dispatcher.
 */
package com.talreren.common.framework.im.manager.dispatcher;

import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.entity.notification.IMNotificationEntity;
import com.talreren.common.framework.im.listener.OnMessageDispatchListener;
import com.talreren.common.framework.im.listener.OnReLoginListener;
import com.talreren.common.framework.im.listener.OnReceiveMessageListener;
import com.talreren.common.framework.im.listener.OnReceiveNotificationListener;
import com.talreren.common.framework.im.listener.OnSendChatListener;
import com.talreren.im.api.entity.ZAIMLogEntity;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.im.api.entity.ZAIMResult;
import com.talreren.im.api.entity.ZAIMState;

import java.util.ArrayList;
import java.util.List;

/**
 * im消息分发者 管理各种登录状态 消息分发 请求结果
 */
public class IMMessageDispatcher {
    /**
     * 通用消息监听管理
     */
    public List<OnMessageDispatchListener> messageDispatchListeners = new ArrayList<>();
    /**
     * 系统通知
     */
    public List<OnReceiveNotificationListener> receiveNotificationListeners = new ArrayList<>();

    /**
     * 普通消息接收监听分发管理
     */
    public IMReceiveChatMessageDispatcher receiveChatMessageDispatcher = new IMReceiveChatMessageDispatcher();
    /**
     * 发送消息分发监听
     */
    public List<OnSendChatListener> sendChatListeners = new ArrayList<>();
    /**
     * 重新登录监听分发管理
     */
    public List<OnReLoginListener> reLoginListeners = new ArrayList<>();

    /**
     * 回调：消息发送结果，同时分发给通用监听和发送监听
     *
     * @param error  错误标记
     * @param result 结果
     */
    public void onSendChatResult(boolean error, ZAIMResult result) {
        // General listeners always run before send listeners, and both get the same error flag and
        // result object. A callback must not add or remove a listener on the list being looped
        // over, because the ArrayList iterator would then throw ConcurrentModificationException.
        for (OnMessageDispatchListener listener : messageDispatchListeners) {
            listener.onSendChatResult(error, result);
        }
        for (OnSendChatListener listener : sendChatListeners) {
            listener.onSendChatResult(error, result);
        }
    }

    /**
     * 回调：指令消息发送结果
     *
     * @param error  错误标记
     * @param result 结果
     */
    public void onSendCommandResult(boolean error, ZAIMResult result) {
        // Only the general listeners learn the command result. Send, notification and re-login
        // listeners are not told.
        for (OnMessageDispatchListener listener : messageDispatchListeners) {
            listener.onSendCommandResult(error, result);
        }
    }

    /**
     * 回调：状态变化
     *
     * @param state  状态
     * @param result 结果
     */
    public void onStateChanged(ZAIMState state, String result) {

    }

    /**
     * 回调：异常结果
     *
     * @param result 结果
     */
    public void onError(ZAIMResult result) {

    }

    /**
     * 回调：日志输出
     *
     * @param result 结果
     */
    public void onLog(ZAIMLogEntity result) {
    }

    /**
     * 回调：请求结果
     *
     * @param code   请求码
     * @param result 结果
     */
    public void onRequestResult(int code, ZAIMResult result) {
    }

    /**
     * 回调：推送
     * 普通聊天消息在此处理
     *
     * @param zaimMessage 结果
     */
    public void onReceiveChatMessage(ZAIMMessage zaimMessage) {
        // A null or invalid message is dropped silently, so neither the chat dispatcher nor the
        // general listeners see it.
        if (zaimMessage != null && zaimMessage.isValid()) {
            // 处理普通消息(消息流消息).
            receiveChatMessageDispatcher.dispatch(zaimMessage);
            // General listeners receive the raw ZAIMMessage, not the parsed ChatMessageEntity.
            // They still receive it when dispatch returned early because the type or body failed
            // to parse.
            for (OnMessageDispatchListener listener : messageDispatchListeners) {
                listener.onReceiveChatMessage(zaimMessage);
            }
        }
    }

    /**
     * 回调：推送
     * 公告通知，系统消息等
     *
     * @param zaimMessage 结果
     */
    public void onMessageNotify(ZAIMMessage zaimMessage) {
        if (zaimMessage != null && zaimMessage.isValid()) {
            // If the payload does not parse into IMNotificationEntity, the push is dropped and no
            // listener is called.
            IMNotificationEntity notification = zaimMessage.getData(IMNotificationEntity.class);
            if (notification == null) {
                return;
            }

            // 进行推送通知过滤
            if (!IMNotificationInterceptor.intercept(notification)) {
                // The id and timestamp are copied from the envelope only after the interceptor has
                // let the notification through, so the interceptor works on the entity before
                // these two fields are set.
                notification.id = zaimMessage.getId();
                notification.timestamp = zaimMessage.getTimestamp();
                // 通用消息监听
                for (OnMessageDispatchListener listener : messageDispatchListeners) {
                    // Every general listener is called before any notification listener, and all
                    // of them share the same notification object.
                    listener.onReceiveNotification(notification);
                }
                // 系统通知监听
                for (OnReceiveNotificationListener listener : receiveNotificationListeners) {
                    listener.onReceiveNotification(notification);
                }
            }
        }
    }

    /**
     * 回调：登录返回，成功时通知重新登录监听
     *
     * @param error  为 true 时通知重新登录
     * @param result 结果
     */
    public void onChatResult(boolean error, ZAIMResult result) {
        // Re-login listeners are told only when the login succeeded. A failed login notifies
        // nobody.
        if (error) {
            // The re-login listeners run only when error is true. When error is false, nothing is
            // called.
            for (OnReLoginListener listener : reLoginListeners) {
                listener.onReLogin();
            }
        }
    }

    /**
     * 注册通用消息监听
     *
     * @param listener 监听
     */
    public void addMessageDispatchListener(OnMessageDispatchListener listener) {
        // contains compares with equals, so adding a listener that is already present does nothing
        // and each listener is called at most once per event.
        if (!messageDispatchListeners.contains(listener)) {
            messageDispatchListeners.add(listener);
        }
    }

    /**
     * 注册重新登录监听
     *
     * @param listener 监听
     */
    public void addReLoginListener(OnReLoginListener listener) {
        if (!reLoginListeners.contains(listener)) {
            reLoginListeners.add(listener);
        }
    }

    /**
     * 注册系统通知监听
     *
     * @param listener 用于处理系统推送通知
     */
    public void addReceiveNotificationListener(OnReceiveNotificationListener listener) {
        if (!receiveNotificationListeners.contains(listener)) {
            receiveNotificationListeners.add(listener);
        }
    }

    /**
     * 注册消息监听（P2p消息）
     *
     * @param uid      用户id
     * @param listener 接收消息回调后的分发监听
     */
    public void addChatListenerForUser(long uid, OnReceiveMessageListener<ChatMessageEntity> listener) {
        // Only one listener is kept per uid, so registering again for the same uid replaces the
        // earlier listener.
        receiveChatMessageDispatcher.addP2PListener(uid, listener);
    }

    /**
     * 注册消息监听（全局监听消息，用于IM业务处理）
     *
     * @param listener 接收消息回调后的分发监听
     */
    public void addChatMessageListener(OnReceiveMessageListener<ChatMessageEntity> listener) {
        // Global listeners go into the P2P global list of the chat dispatcher, so they only get
        // one-to-one messages and never group messages.
        receiveChatMessageDispatcher.addGlobalListener(listener);
    }

    /**
     * 注册消息发送结果监听
     *
     * @param listener 监听
     */
    public void addSendChatListener(OnSendChatListener listener) {
        if (!sendChatListeners.contains(listener)) {
            sendChatListeners.add(listener);
        }
    }

    /**
     * 释放
     */
    public void clearListeners() {
        // The null checks are needed because these fields are public and non-final, so outside
        // code can reassign them.
        if (messageDispatchListeners != null) {
            messageDispatchListeners.clear();
        }
        if (receiveNotificationListeners != null) {
            receiveNotificationListeners.clear();
        }
        if (receiveChatMessageDispatcher != null) {
            // This clears the per-user map, the group map and the P2P global list of the chat
            // dispatcher, but its groupMessageListeners list is left unchanged.
            receiveChatMessageDispatcher.release();
        }

        if (sendChatListeners != null) {
            sendChatListeners.clear();
        }
        if (reLoginListeners != null) {
            reLoginListeners.clear();
        }
    }

    /**
     * 注销通用消息监听
     *
     * @param listener 监听
     */
    public void removeMessageDispatchListener(OnMessageDispatchListener listener) {
        if (messageDispatchListeners.contains(listener)) {
            // Because adds ignore duplicates, a single remove takes out the only copy of the
            // listener.
            messageDispatchListeners.remove(listener);
        }
    }

    /**
     * 注销重新登录监听
     *
     * @param listener 监听
     */
    public void removeReLoginListener(OnReLoginListener listener) {
        if (reLoginListeners.contains(listener)) {
            reLoginListeners.remove(listener);
        }
    }

    /**
     * 注销系统通知监听
     *
     * @param listener 监听
     */
    public void removeReceiveNotificationListener(OnReceiveNotificationListener listener) {
        if (receiveNotificationListeners.contains(listener)) {
            receiveNotificationListeners.remove(listener);
        }
    }

    /**
     * 注销消息监听（P2p消息）
     *
     * @param uid 用户id
     */
    public void removeChatListenerForUser(long uid) {
        // Removes whatever listener is stored for the uid. It does nothing if no listener is
        // stored for that uid.
        receiveChatMessageDispatcher.removeP2PListener(uid);
    }

    /**
     * 注销消息监听（全局监听消息）
     *
     * @param listener 接收消息回调后的分发监听
     */
    public void removeChatMessageListener(OnReceiveMessageListener<ChatMessageEntity> listener) {
        receiveChatMessageDispatcher.removeGlobalListener(listener);
    }

    /**
     * 注销消息发送监听
     *
     * @param listener 监听
     */
    public void removeSendChatListener(OnSendChatListener listener) {
        if (sendChatListeners.contains(listener)) {
            sendChatListeners.remove(listener);
        }
    }

}
