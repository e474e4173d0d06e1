/*
 * Keeps the message page's session rows in memory and updates them from IM chat messages. Server
 * pages come in through setMessageItems and addMessages, keyed by objectId. Chat messages arrive
 * on IM's thread, are moved to the main thread, and update the matching row's preview, time and
 * unread count before the two listeners are told. notifiedUnread holds how much unread the badge
 * already counts, so notifyTotalUnread sends only the change.
 */
package com.talreren.message.im.session.list;

import android.os.Handler;
import android.os.Looper;

import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.common.framework.im.listener.OnReceiveMessageListener;
import com.talreren.common.framework.im.manager.IMManager;
import com.talreren.message.ui.entity.MessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表管理：持有消息页的会话条目，接收IM聊天消息并更新对应会话的最后一条消息与未读数，
 * 再通过两个监听通知消息页。
 * <p>
 * 页面在开始时调用 unregister()（MainActivity.initViewData、MessageFragment.onStart），
 * 在 onDestroy 中调用 register() 后再 clearInstance()：unregister() 挂上IM聊天监听，register() 取下。
 */
public class MessageManager {
    /**
     * Created lazily under the class lock and set back to null by clearInstance.
     */
    private static MessageManager instance;

    public final List<MessageItem> messageItems = new ArrayList<>();
    public OnUpdateSessionMessageListener sessionListener;
    public OnUpdateTotalMessagesUnreadCountListener totalUnreadListener;
    /** 角标已计入的本列表未读数：onUnreadCountChanged 只送变化量，MainActivity 把它加到角标上 */
    public int notifiedUnread;
    /**
     * Guards both listener methods, so repeated calls neither add chatListener twice nor try to
     * remove it when it was never added.
     */
    public boolean listening;
    /** IM 在它自己的线程上回调；会话条目与消息页在主线程上更新 */
    public final OnReceiveMessageListener<ChatMessageEntity> chatListener =
            message -> new Handler(Looper.getMainLooper()).post(() -> onReceiveChatMessage(message));

    /**
     * 会话条目变化的回调
     */
    public interface OnUpdateSessionMessageListener {
        /** 会话列表需要从服务端重新加载（如收到尚未在列表中的会话的消息） */
        void onSessionsRefreshed();

        void onSessionRead(long targetId);

        /** 收到 targetId 会话的新消息 */
        void onSessionMessageAdded(long targetId, ChatMessageEntity message);

        /** 聊天页把 targetId 会话的最后一条消息同步过来 */
        void onSessionMessageUpdated(long targetId, ChatMessageEntity message);
    }

    /**
     * 会话总未读数变化的回调
     */
    public interface OnUpdateTotalMessagesUnreadCountListener {
        /** count：总未读数的变化量 */
        void onUnreadCountChanged(int count);

        void onUnreadCleared();
    }

    /**
     * 所有页面共用一个实例；owner 只表明调用方。
     */
    public static synchronized MessageManager getInstance(Object owner) {
        // Locks on the class, as clearInstance does, so creation and discarding cannot interleave.
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public void setSessionListener(OnUpdateSessionMessageListener listener) {
        this.sessionListener = listener;
    }

    public void setTotalUnreadListener(OnUpdateTotalMessagesUnreadCountListener listener) {
        this.totalUnreadListener = listener;
    }

    /**
     * 挂上IM聊天消息监听（见类注释中调用方的配对）。
     */
    public void unregister() {
        if (!listening) {
            IMManager.getInstance().registerChatListener(chatListener);
            listening = true;
        }
    }

    /**
     * 取下IM聊天消息监听（见类注释中调用方的配对）。
     */
    public void register() {
        if (listening) {
            IMManager.getInstance().unregisterChatListener(chatListener);
            listening = false;
        }
    }

    /**
     * 丢弃实例与它持有的会话与监听；下次 getInstance 重新创建。
     */
    public void clearInstance() {
        synchronized (MessageManager.class) {
            // The static field is reset only if it still points at this object, so a stale manager
            // cannot discard a newer one; this object's rows and listeners are cleared either way.
            if (instance == this) {
                instance = null;
            }
        }
        messageItems.clear();
        sessionListener = null;
        totalUnreadListener = null;
    }

    /**
     * 刷新：以服务端返回的第一页替换会话条目。
     */
    public void setMessageItems(List<MessageItem> items) {
        messageItems.clear();
        // Because addMessages resets notifiedUnread from the rows, the badge baseline follows the
        // fresh first page.
        addMessages(items);
    }

    /**
     * 加载更多：追加服务端返回的条目，已有的会话（同 objectId）被新条目替换。
     */
    public void addMessages(List<MessageItem> items) {
        if (items != null) {
            for (MessageItem item : items) {
                MessageItem old = findItem(item.objectId);
                if (old != null) {
                    // A replaced session keeps its position in the list; a new session goes to the
                    // end.
                    messageItems.set(messageItems.indexOf(old), item);
                } else {
                    messageItems.add(item);
                }
            }
        }
        // 服务端列表的未读已计入角标（statusInfo/getFootTabStatusInfo.do），只记下；没有未读时角标向服务端重取
        notifiedUnread = getTotalUnreadCount();
        // Example: rows with unread 2 and 3 give notifiedUnread 5 and no callback; if every row
        // has 0, notifyTotalUnread runs and, when a listener is set, reports onUnreadCleared.
        if (notifiedUnread == 0) {
            notifyTotalUnread();
        }
    }

    /**
     * 聊天页同步会话最后一条消息，并通知消息页。
     */
    public void updateLastMessage(long targetId, ChatMessageEntity message) {
        MessageItem item = findItem(targetId);
        // A session missing from the list cannot be updated here, so the page is asked to reload
        // instead.
        if (item == null) {
            if (sessionListener != null) {
                sessionListener.onSessionsRefreshed();
            }
            return;
        }
        applyMessage(item, message);
        if (sessionListener != null) {
            sessionListener.onSessionMessageUpdated(targetId, message);
        }
    }

    /**
     * 同步会话最后一条消息，但不通知消息页（不可聊天的会话）。
     */
    public void updateLastMessageQuietly(long targetId, ChatMessageEntity message) {
        MessageItem item = findItem(targetId);
        // An unknown session is ignored here, with no reload request.
        if (item != null) {
            applyMessage(item, message);
        }
    }

    /**
     * 打开会话后，该会话的未读数清零。
     */
    public void updateUnreadCount(long targetId) {
        MessageItem item = findItem(targetId);
        // If the count is already zero nothing changes and no badge callback fires.
        if (item != null && item.unreadCount != 0) {
            item.unreadCount = 0;
            notifyTotalUnread();
        }
    }

    public int getTotalUnreadCount() {
        // Recomputed from the rows on every call; no running total is kept.
        int total = 0;
        for (MessageItem item : messageItems) {
            total += item.unreadCount;
        }
        return total;
    }

    /**
     * Linear search that returns the first row with this objectId, or null when there is none.
     */
    public MessageItem findItem(long targetId) {
        for (MessageItem item : messageItems) {
            if (item.objectId == targetId) {
                return item;
            }
        }
        return null;
    }

    /**
     * IM收到的聊天消息：已读回执（mailType 11）不改会话；其它消息更新对方会话的最后一条消息，
     * 对方发来的加一条未读。列表中还没有这个会话时，请消息页重新加载。
     */
    public void onReceiveChatMessage(ChatMessageEntity message) {
        if (message == null || message.mailType == 11) {
            return;
        }
        // A message from the logged-in user belongs to the receiver's session and adds no unread;
        // any other belongs to the sender's. Example: me 7, uid 9, receiverId 7 gives target 9 and
        // unread +1; uid 7, receiverId 9 gives target 9 and no unread change.
        long me = IMManager.getLoginUserId();
        boolean incoming = message.uid != me;
        long targetId = incoming ? message.uid : message.receiverId;
        MessageItem item = findItem(targetId);
        if (item == null) {
            if (sessionListener != null) {
                sessionListener.onSessionsRefreshed();
            }
            return;
        }
        applyMessage(item, message);
        if (incoming) {
            // The count is raised before the page listener runs, so the page sees the new value.
            item.unreadCount++;
        }
        if (sessionListener != null) {
            sessionListener.onSessionMessageAdded(targetId, message);
        }
        // Only incoming messages move the badge; the user's own messages leave the total
        // unchanged.
        if (incoming) {
            notifyTotalUnread();
        }
    }

    public void applyMessage(MessageItem item, ChatMessageEntity message) {
        item.showContent = showContentOf(message);
        // The message timestamp is copied as it is, with no conversion.
        item.sendTime = message.timestamp;
    }

    /**
     * 会话列表中展示的最后一条消息文字。
     */
    public static String showContentOf(ChatMessageEntity message) {
        // Types 4 and 7 share the image label; any type not listed shows the raw content, which
        // may be null.
        switch (message.mailType) {
            case 4:
            case 7:
                return "[图片]";
            case 5:
                return "[表情]";
            case 12:
                return "[视频通话]";
            default:
                return message.content;
        }
    }

    /**
     * Example: with notifiedUnread 5, a total of 6 sends onUnreadCountChanged(1) and stores 6.
     * Without a listener this returns before notifiedUnread changes, so the next call with a
     * listener reports everything since the last value it sent.
     */
    public void notifyTotalUnread() {
        if (totalUnreadListener == null) {
            return;
        }
        int total = getTotalUnreadCount();
        if (total > 0) {
            // The change can be negative: opening a session holding 2 of 6 unread sends -2.
            totalUnreadListener.onUnreadCountChanged(total - notifiedUnread);
        } else {
            totalUnreadListener.onUnreadCleared();
        }
        notifiedUnread = total;
    }
}
