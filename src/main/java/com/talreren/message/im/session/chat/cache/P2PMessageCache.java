/*
 * Backs the generic message cache with the private-chat database helper. The last read sid is held
 * in memory after its first load, while the newest sid is read from the database on each call.
 */
package com.talreren.message.im.session.chat.cache;

import com.talreren.base.util.CollectionUtils;
import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.message.im.db.message.P2PDBMessageHelper;

import java.util.List;

public class P2PMessageCache extends AMessageCache<Long, ChatMessageEntity> {
    /**
     * Field initializers run after the superclass constructor, so sessionId is already set when
     * this database helper is built.
     */
    public P2PDBMessageHelper dbHelper = new P2PDBMessageHelper(sessionId);

    public P2PMessageCache(Long sessionId) {
        super(sessionId);
    }

    @Override
    public List<ChatMessageEntity> queryMessages(long[] sids) {
        return dbHelper.getMessages(sids);
    }

    @Override
    public void saveAllToDb(List<ChatMessageEntity> message) {
        dbHelper.saveMessages(message);
    }

    @Override
    public long getLastReadSid() {
        if (cachedLastReadSid == null) {
            cachedLastReadSid = dbHelper.getLastReadSid();
        }
        // Unboxes the cached value, which the line above has filled if it was null.
        return cachedLastReadSid;
    }

    @Override
    public long getLastSid() {
        return dbHelper.getLastSid();
    }

    @Override
    public void setLastReadSid(long sid) {
        cachedLastReadSid = sid;
        dbHelper.setLastReadSid(sid);
    }

    @Override
    public void setLastSid(long sid) {
        dbHelper.setLastSid(sid);
    }

    @Override
    public void saveToDb(ChatMessageEntity message) {
        dbHelper.saveMessage(message);
    }

    /**
     * 将所有缓存消息标记为已读
     */
    public void markAllRead() {
        if (CollectionUtils.isNotEmpty(messages)) {
            for (ChatMessageEntity message : messages) {
                // Only the first getLastReadSid call here can reach the database, since it fills
                // cachedLastReadSid for the rest of the loop.
                message.lastReadSid = getLastReadSid();
            }
        }
    }
}
