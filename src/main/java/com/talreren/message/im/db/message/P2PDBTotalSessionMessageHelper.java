/*
 * Writes a message under a caller-given session id, then records that message's sid as the
 * session's newest sid.
 */
package com.talreren.message.im.db.message;

import com.talreren.common.framework.im.entity.chat.ChatMessageEntity;
import com.talreren.message.im.db.dao.P2PChatMessageDBDao;
import com.talreren.message.im.db.dao.P2PChatMessageLastSidDBDao;

public class P2PDBTotalSessionMessageHelper {
    public P2PChatMessageDBDao messageDao = new P2PChatMessageDBDao();
    public P2PChatMessageLastSidDBDao lastSidDao = new P2PChatMessageLastSidDBDao();

    public void updateLastSid(long totalSessionId, long lastSid) {
        lastSidDao.saveLastSid(totalSessionId, lastSid);
    }

    public void saveMessage(Long totalSessionId, ChatMessageEntity message) {
        // A null message writes nothing and leaves the stored newest sid untouched.
        if (message == null) {
            return;
        }

        messageDao.saveMessage(totalSessionId, message);
        // Runs only after the save succeeds, and stores this sid even if it is lower than the one
        // already recorded.
        updateLastSid(totalSessionId, message.sid);
    }
}
