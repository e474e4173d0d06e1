/*
 * Records, for one login user and one session, the server id of the last message read.
 */
package com.talreren.common.db.bean.im;

/**
 * Desc: 点对点聊天消息最后已读sid
 */
public class P2PChatMessageLastReadSidDBEntity {
    /**
     * Boxed key that stays null after the three-argument and no-arg constructors until one is
     * assigned.
     */
    public Long idDB;

    public long loginUserId;

    public long sessionId;

    public long lastReadSid;        // last read server id

    /**
     * Leaves idDB null for a row that has no key yet; the four-argument constructor sets every
     * field including the key.
     */
    public P2PChatMessageLastReadSidDBEntity(long loginUserId, long sessionId, long lastReadSid) {
        this.loginUserId = loginUserId;
        this.sessionId = sessionId;
        this.lastReadSid = lastReadSid;
    }

    public P2PChatMessageLastReadSidDBEntity(Long idDB, long loginUserId,
            long sessionId, long lastReadSid) {
        this.idDB = idDB;
        this.loginUserId = loginUserId;
        this.sessionId = sessionId;
        this.lastReadSid = lastReadSid;
    }

    /**
     * Primitive fields start at 0, so lastReadSid is 0 until it is set.
     */
    public P2PChatMessageLastReadSidDBEntity() {
    }

    public Long getIdDB() {
        return this.idDB;
    }

    public long getLastReadSid() {
        return this.lastReadSid;
    }

    public long getLoginUserId() {
        return this.loginUserId;
    }

    public long getSessionId() {
        return this.sessionId;
    }

    public void setIdDB(Long idDB) {
        this.idDB = idDB;
    }

    public void setLastReadSid(long lastReadSid) {
        this.lastReadSid = lastReadSid;
    }

    public void setLoginUserId(long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
