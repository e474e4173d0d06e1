/*
 * Wipes stored private-chat data, either all messages of the logged-in user or everything kept for
 * one session. Each wipe runs inside a use case whose completion is passed to the optional
 * callback. The three remove methods run synchronously and can also be called directly.
 */
package com.talreren.message.im.db.session;

import androidx.annotation.Nullable;

import com.talreren.common.framework.use_case.Callback;
import com.talreren.common.framework.use_case.UseCase;
import com.talreren.common.framework.use_case.UseCaseUtil;
import com.talreren.message.im.db.dao.P2PChatMessageDBDao;
import com.talreren.message.im.db.dao.P2PChatMessageLastReadSidDBDao;
import com.talreren.message.im.db.dao.P2PChatMessageLastSidDBDao;

public class P2PSessionListDBHelper {
    public P2PChatMessageDBDao messageDao = new P2PChatMessageDBDao();
    public P2PChatMessageLastSidDBDao lastSidDao = new P2PChatMessageLastSidDBDao();
    public P2PChatMessageLastReadSidDBDao lastReadSidDao = new P2PChatMessageLastReadSidDBDao();

    public void clearAll(@Nullable Callback<Object> callback) {
        UseCaseUtil.createManager().useCase(new UseCase<Object>() {
            @Override
            public Object exe() {
                // Clears only message rows through the DAO. Newest-sid and last-read-sid records
                // are not touched by this method.
                messageDao.clearMessagesOfLoginUser();
                // The use case is typed to Object and carries no data, so a new Object is
                // returned.
                return new Object();
            }
        }).callback(callback);
    }

    public void removeSession(final long sessionId, @Nullable Callback<Object> callback) {
        UseCaseUtil.createManager().useCase(new UseCase<Object>() {
            @Override
            public Object exe() {
                // For the same session id, messages are cleared first, then the newest sid, then
                // the last read sid, all in one use case run.
                removeMessages(sessionId);
                removeLastSid(sessionId);
                removeLastReadSid(sessionId);
                return new Object();
            }
        }).callback(callback);
    }

    public final void removeMessages(long sessionId) {
        messageDao.clearSessionMessages(sessionId);
    }

    public final void removeLastSid(long sessionId) {
        lastSidDao.clearLastSid(sessionId);
    }

    public final void removeLastReadSid(long sessionId) {
        lastReadSidDao.clearLastReadSid(sessionId);
    }
}
