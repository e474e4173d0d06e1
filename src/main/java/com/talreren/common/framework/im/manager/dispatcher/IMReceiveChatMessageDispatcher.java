/*
 * Routes parsed chat messages by type to group or one-to-one listeners. A group message goes to
 * the listener for its group id, then to every group listener, then to the empty onGroupMessage
 * hook. A one-to-one message first goes to a lazily looked-up IIMProvider, then to the listener
 * for its uid or, if there is none, to the config's saveMessage, and finally to every P2P global
 * listener. Messages that are neither group nor P2P are dropped. All routing state is in public
 * fields that IMMessageDispatcher changes through the add, remove and release methods.
 */
package com.talreren.common.framework.im.manager.dispatcher;

import android.util.LongSparseArray;

import com.talreren.common.framework.im.ZAIM;
import com.talreren.common.framework.im.config.IConfig;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.entity.chat.ChatMessageReceiveTypeEntity;
import com.talreren.common.framework.im.listener.OnReceiveMessageListener;
import com.talreren.common.framework.im.provider.IIMProvider;
import com.talreren.common.framework.router.RouterManager;
import com.talreren.im.api.entity.ZAIMMessage;
import com.talreren.log.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 普通聊天消息分发
 */
public class IMReceiveChatMessageDispatcher {
    public static final String TAG = "IMReceiveChatMessageDispatcher";

    /**
     * 群消息监听，按群 id 区分
     */
    public Map<String, OnReceiveMessageListener<ChatMessageEntity>> groupListenerMap = new HashMap<>();
    /**
     * Keyed by user id, with at most one listener per id. get returns null when no listener is
     * stored.
     */
    public LongSparseArray<OnReceiveMessageListener<ChatMessageEntity>> p2pListenerMap = new LongSparseArray<>();
    /**
     * Holds the "global" listeners, which are only called for one-to-one messages.
     */
    public List<OnReceiveMessageListener<ChatMessageEntity>> p2pMessageListeners = new ArrayList<>();
    public List<OnReceiveMessageListener<ChatMessageEntity>> groupMessageListeners = new ArrayList<>();

    /**
     * Filled in lazily by notifyIMProvider and reused for later messages.
     */
    public IIMProvider imProvider;

    /**
     * 分发普通聊天消息
     *
     * @param message 消息
     */
    public void dispatch(ZAIMMessage message) {
        // A type that does not parse drops the message without logging.
        ChatMessageReceiveTypeEntity typeEntity = message.getData(ChatMessageReceiveTypeEntity.class);
        if (typeEntity == null) {
            return;
        }

        ChatMessageEntity chatMessage;
        // The group check comes first, so a type that reports both group and P2P is handled as a
        // group message.
        if (typeEntity.isGroupType()) {//群消息
            // 按群 id 取对应监听
            chatMessage = message.getData(ChatMessageEntity.class);
            if (chatMessage == null) {
                LogUtils.info(TAG, "消息解析异常");
                return;
            }
            // The envelope id and timestamp are copied onto the entity so that every listener sees
            // them.
            chatMessage.setId(message.getId());
            chatMessage.setTimestamp(message.getTimestamp());
            // HashMap lookup by group id. A missing group id or a null group id simply finds no
            // listener.
            OnReceiveMessageListener<ChatMessageEntity> listener = groupListenerMap.get(typeEntity.group);
            //某个特定的session的监听回调
            if (listener != null) {
                listener.onReceive(chatMessage);
            }
            for (OnReceiveMessageListener<ChatMessageEntity> l : groupMessageListeners) {
                l.onReceive(chatMessage);
            }

            // onGroupMessage runs last, after all group listeners.
            onGroupMessage(typeEntity.group, chatMessage);
        } else if (typeEntity.isP2PType()) {
            //单聊
            chatMessage = message.getData(ChatMessageEntity.class);
            if (chatMessage == null) {
                LogUtils.info(TAG, "消息解析异常");
                return;
            }
            chatMessage.setId(message.getId());
            chatMessage.setTimestamp(message.getTimestamp());
            // The provider runs before any listener. It catches its own exceptions, so a provider
            // failure never stops the listeners below.
            notifyIMProvider(typeEntity.uid, chatMessage);

            // The per-user listener and the unhandled-message hook exclude each other.
            // saveMessage runs only when no listener is registered for this uid.
            OnReceiveMessageListener<ChatMessageEntity> listener = p2pListenerMap.get(typeEntity.uid);
            // When a listener is registered for the uid, it takes the message and saveMessage is
            // not called.
            if (listener != null) {
                listener.onReceive(chatMessage);
            } else {
                // 没有对应用户的监听时交给全局配置处理
                IConfig config = ZAIM.getConfig();
                // If ZAIM.getConfig returns null, only the provider and the global listeners see
                // the message.
                if (config != null) {
                    config.saveMessage(chatMessage);
                }
            }

            // Global listeners run whether or not a per-user listener handled the message.
            for (OnReceiveMessageListener<ChatMessageEntity> l : p2pMessageListeners) {
                l.onReceive(chatMessage);
            }

        }
    }

    /**
     * 注册消息监听（P2p消息）
     *
     * @param uid      用户id
     * @param listener 监听
     */
    public void addP2PListener(long uid, OnReceiveMessageListener<ChatMessageEntity> listener) {
        p2pListenerMap.remove(uid);
        // put on LongSparseArray replaces any entry for the same uid, so each uid keeps only its
        // last listener.
        p2pListenerMap.put(uid, listener);
    }

    /**
     * 注册消息监听（全局监听消息，用于IM业务处理）
     *
     * @param listener 接收消息回调后的分发监听
     */
    public void addGlobalListener(OnReceiveMessageListener<ChatMessageEntity> listener) {
        if (!p2pMessageListeners.contains(listener)) {
            p2pMessageListeners.add(listener);
        }
    }

    /**
     * 释放
     */
    public void release() {
        if (p2pListenerMap != null) {
            p2pListenerMap.clear();
        }

        if (groupListenerMap != null) {
            groupListenerMap.clear();
        }

        // groupMessageListeners is not cleared here.
        if (p2pMessageListeners != null) {
            p2pMessageListeners.clear();
        }
    }

    public final void onGroupMessage(String sessionId, ChatMessageEntity chatMessageEntity) {
    }

    public final void notifyIMProvider(long uid, ChatMessageEntity chatMessageEntity) {
        try {
            // If the lookup returns null, imProvider stays null and the lookup is repeated for the
            // next message.
            if (imProvider == null) {
                imProvider = (IIMProvider) RouterManager.getProvider("/module_message/provider/IMProvider");
            }
            if (imProvider != null) {
                imProvider.handleMessage(chatMessageEntity);
            }
        } catch (Exception e) {
            // Exceptions from the lookup or from handleMessage are printed and swallowed, so
            // dispatch continues.
            e.printStackTrace();
        }
    }

    /**
     * 注销消息监听（P2p消息）
     *
     * @param uid 用户id
     */
    public void removeP2PListener(long uid) {
        // Does nothing if no listener is stored for the uid.
        p2pListenerMap.remove(uid);
    }

    /**
     * 注销消息监听（全局监听消息）
     *
     * @param listener 接收消息回调后的分发监听
     */
    public void removeGlobalListener(OnReceiveMessageListener<ChatMessageEntity> listener) {
        if (p2pMessageListeners.contains(listener)) {
            p2pMessageListeners.remove(listener);
        }
    }

}
