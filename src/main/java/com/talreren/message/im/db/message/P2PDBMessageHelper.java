/*
 * Binds one private chat session to three DAOs, for message rows, the newest sid and the last read
 * sid. Each method forwards to one DAO with the stored session id, so callers do not pass it.
 */
package com.talreren.message.im.db.message;

import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.message.im.db.dao.P2PChatMessageDBDao;
import com.talreren.message.im.db.dao.P2PChatMessageLastReadSidDBDao;
import com.talreren.message.im.db.dao.P2PChatMessageLastSidDBDao;

import java.util.List;

public class P2PDBMessageHelper extends ADBMessageHelper<Long, ChatMessageEntity> {
    /**
     * Each helper instance creates its own DAOs, and P2PMessageCache builds one helper per cache.
     */
    public final P2PChatMessageDBDao messageDao = new P2PChatMessageDBDao();
    public final P2PChatMessageLastSidDBDao lastSidDao = new P2PChatMessageLastSidDBDao();
    // 已读消息sid
    public final P2PChatMessageLastReadSidDBDao lastReadSidDao = new P2PChatMessageLastReadSidDBDao();

    public P2PDBMessageHelper(Long sessionId) {
        super(sessionId);
    }

    public long getLastReadSid() {
        return lastReadSidDao.getLastReadSid(sessionId);
    }

    public long getLastSid() {
        return lastSidDao.getLastSid(sessionId);
    }

    public List<ChatMessageEntity> getMessages(long[] needLoadSids) {
        // The sid array goes to the DAO as given, and only messages of this session are asked for.
        return messageDao.queryMessagesBySids2(sessionId, needLoadSids);
    }

    public void setLastReadSid(long sid) {
        lastReadSidDao.saveLastReadSid(sessionId, sid);
    }

    public void setLastSid(long sid) {
        // Overwrites the stored newest sid with the given value, with no comparison against the
        // current one here.
        lastSidDao.saveLastSid(sessionId, sid);
    }

    public void saveMessage(ChatMessageEntity message) {
        messageDao.saveMessage(sessionId, message);
    }

    public void saveMessages(List<ChatMessageEntity> chatMessageEntityList) {
        messageDao.saveMessages(sessionId, chatMessageEntityList);
    }
}
