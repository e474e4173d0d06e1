/*
 * Keeps an in-memory list of one session's messages in front of storage that subclasses provide
 * through the abstract query, save and sid methods. Loads take cached messages first and query
 * storage only for sids that are missing or flagged for server sync, then merge the results back
 * into the list. Adding or merging replaces entries that have the same sid, and persisting also
 * records the newest sid. getCachedMessages, getMessagesWithCache and fetchMessages do not lock
 * the instance, though the merge they reach does.
 */
package com.talreren.message.im.session.chat.cache;

import com.talreren.base.util.CollectionUtils;
import com.talreren.common.framework.im.entity.chat.IChatMessageEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class AMessageCache<SessionId, MessageEntity extends IChatMessageEntity> {
    // 会话ID
    public SessionId sessionId;
    // 缓存的消息
    public List<MessageEntity> messages;
    // 缓存的已读sid
    public Long cachedLastReadSid;

    public AMessageCache(SessionId sessionId) {
        this.sessionId = sessionId;
        messages = new ArrayList<>();
    }

    /** 抽象方法*/
    /**
     * 查询本地消息记录
     */
    public abstract List<MessageEntity> queryMessages(long[] sids);
    /**
     * 数据库保存全部
     */
    public abstract void saveAllToDb(List<MessageEntity> message);
    /**
     * 获取缓存的最后已读sid，没有缓存则从数据库获取
     */
    public abstract long getLastReadSid();
    /**
     * 获取最新一条消息的sid
     */
    public abstract long getLastSid();
    /**
     * 缓存最后已读sid
     */
    public abstract void setLastReadSid(long sid);
    /**
     * 数据库保存最新一条消息的sid
     */
    public abstract void setLastSid(long sid);
    /**
     * 数据库保存本条消息
     */
    public abstract void saveToDb(MessageEntity message);


    /** 缓存常规操作*/
    /**
     * 清空消息缓存
     */
    public synchronized void clearMessages() {
        if (messages != null) {
            messages.clear();
        }
    }

    /**
     * 根据消息id从已缓存的消息中找到对应消息对象
     */
    public synchronized MessageEntity findMessageById(String messageId) {
        // Linear scan returning the first cached message whose id equals messageId. A null id
        // returns null without scanning.
        if (messageId != null) {
            for (MessageEntity message : messages) {
                if (message != null && messageId.equals(message.getId())) {
                    return message;
                }
            }
        }
        return null;
    }

    /**
     * 获取已缓存的消息的最大sid
     */
    public synchronized long getMaxSid() {
        // Starts at -1, so an empty cache reports -1; otherwise the result is the largest sid in
        // the list.
        long sid = -1;
        if (CollectionUtils.isNotEmpty(messages)) {
            for (MessageEntity message : messages) {
                if (message.getSid() > sid) {
                    sid = message.getSid();
                }
            }
        }

        return sid;
    }

    /**
     * 消息加载（本地优先）
     */
    public List<MessageEntity> getMessagesWithCache(long[] needLoadSids) {
        List<MessageEntity> allLoadMessages = new ArrayList<>();

        // Example: sids [5,6,7], with 5 and 7 cached and 7 flagged for server sync, give cached
        // [5,7] and a storage query for [6,7]. The result lists cached messages before fetched
        // ones, so sid 7 can appear twice.
        List<MessageEntity> cachedMessages = getCachedMessages(needLoadSids);
        if (CollectionUtils.isNotEmpty(cachedMessages)) {
            // 从已加载消息中取出需要同步的sid
            needLoadSids = filterUnsynced(needLoadSids, cachedMessages);
            allLoadMessages.addAll(cachedMessages);
        }

        List<MessageEntity> fetchedMessages = fetchMessages(needLoadSids);

        if (CollectionUtils.isNotEmpty(fetchedMessages)) {
            allLoadMessages.addAll(fetchedMessages);
        }

        return allLoadMessages;
    }

    /**
     * 获取需要同步的消息（本地数据库查询）
     */
    public List<MessageEntity> fetchMessages(long[] needLoadSids) {
        // 本地数据库查询
        List<MessageEntity> messageEntities = queryMessages(needLoadSids);

        // Rows from storage are merged into the list, replacing cached entries with the same sid,
        // and are returned unchanged.
        if (CollectionUtils.isNotEmpty(messageEntities)) {
            // 本地数据库查询到的消息加入内存缓存
            mergeMessages(messageEntities);
        }

        return messageEntities;
    }

    /**
     * 获得本地已经缓存过的消息
     */
    public List<MessageEntity> getCachedMessages(long[] needLoadSids) {
        List<MessageEntity> cachedResultMessages = null;
        // Returns null rather than an empty list when the cache or the sid array is empty.
        // Otherwise it holds the first cached match for each requested sid, in request order.
        if (!CollectionUtils.isEmpty(messages) && !(needLoadSids == null || needLoadSids.length == 0)) {
            cachedResultMessages = new ArrayList<>();
            // 从已加载消息中取出需要同步的sid
            for (long sid : needLoadSids) {
                for (MessageEntity message : messages) {
                    if (message != null && message.getSid() == sid) {
                        cachedResultMessages.add(message);
                        break;
                    }
                }
            }
        }

        return cachedResultMessages;
    }

    /**
     * 加入一条缓存消息并保存
     */
    public synchronized void addMessage(MessageEntity message) {
        if (message == null) return;
        // Caches before persisting. saveMessage then sets the stored newest sid to this message's
        // sid, even when that is lower than the current one.
        addToCache(message);
        saveMessage(message);
    }

    /**
     * 保存消息，子类可自行实现
     */
    public void saveMessage(MessageEntity message) {
        saveToDb(message);
        setLastSid(message.getSid());
    }

    /**
     * 加入一条消息去缓存
     */
    public synchronized void addToCache(MessageEntity message) {
        if (message == null) return;

        if (messages == null) {
            messages = new ArrayList<>();
        }

        // With an empty list, the message is appended without a duplicate check.
        if (CollectionUtils.isEmpty(messages)) {
            messages.add(message);
            return;
        }

        // Only the first entry with a matching sid is removed, and the new message is appended at
        // the end, so list order follows arrival, not sid.
        for (MessageEntity tempMessage : messages) {
            if (tempMessage != null && tempMessage.getSid() == message.getSid()) {
                // 更新消息去重
                messages.remove(tempMessage);
                break;
            }
        }

        messages.add(message);
    }

    /**
     * 添加消息去缓存并进行持久化
     */
    public synchronized void addMessages(List<MessageEntity> messageEntities) {
        mergeMessages(messageEntities);
        persistMessages(messageEntities);
    }

    public void persistMessages(List<MessageEntity> messageEntities) {
        if (CollectionUtils.isEmpty(messageEntities)) {
            return;
        }
        saveAllToDb(messageEntities);
        // The newest sid is the batch maximum, counted from 0. Sids [3,9,4] store 9, and a batch
        // of only non-positive sids stores 0.
        long lastSid = 0;
        for (MessageEntity entity : messageEntities) {
            if (entity.getSid() > lastSid) {
                lastSid = entity.getSid();
            }
        }
        setLastSid(lastSid);
    }

    /**
     * 合并消息
     */
    public synchronized void mergeMessages(List<MessageEntity> messageEntities) {
        // 本地数据库查询到的消息加入内存缓存
        if (CollectionUtils.isEmpty(messageEntities)) {
            return;
        }

        if (messages == null) {
            messages = new ArrayList<>();
        }

        if (CollectionUtils.isEmpty(messages)) {
            messages.addAll(messageEntities);
            return;
        }

        // Collects every cached entry whose sid matches any incoming message, removes them, then
        // appends the whole batch. Duplicate sids within the batch itself are kept.
        List<MessageEntity> sameSidList = new ArrayList<>();
        for (MessageEntity newMessage : messageEntities) {
            for (MessageEntity message : messages) {
                if (message != null && newMessage != null && message.getSid() == newMessage.getSid()) {
                    // 去重
                    sameSidList.add(message);
                }
            }
        }

        if (!CollectionUtils.isEmpty(sameSidList)) {
            for (MessageEntity tempMessage : sameSidList) {
                messages.remove(tempMessage);
            }
        }

        messages.addAll(messageEntities);
    }

    /**
     * 数据库保存本条消息
     */
    public void storeMessage(MessageEntity message) {
        // Writes to storage only, changing neither the in-memory list nor the newest sid.
        saveToDb(message);
    }

    public static synchronized <MessageEntity extends IChatMessageEntity> long[] filterUnsynced(long[] needLoadSids, List<MessageEntity> cachedMessages) {
        if (CollectionUtils.isNotEmpty(cachedMessages)) {
            // 从已加载消息中取出需要同步的sid，((long) -1) 表示不需要加载的消息
            int validSids = needLoadSids.length;
            for (int i = 0; i < needLoadSids.length; i++) {
                if (needLoadSids[i] != -1) {
                    for (MessageEntity message : cachedMessages) {
                        if (message != null && needLoadSids[i] == message.getSid() && !message.isNeedSyncFromServer()) {
                            needLoadSids[i] = -1;
                            break;
                        }
                    }
                }

                if (needLoadSids[i] == -1) {
                    validSids--;
                }
            }

            if (validSids <= 0) {
                return new long[0];
            }

            long[] newNeedLoadSids = new long[validSids];
            int j = 0;
            for (long sid : needLoadSids) {
                if (sid != -1) {
                    newNeedLoadSids[j++] = sid;
                }
            }
            return newNeedLoadSids;
        }
        // With no cached messages, the input array is returned as it is.
        return needLoadSids;
    }
}
