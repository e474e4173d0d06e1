/*
 * Records, for one login user and one session, the last server id in lastSid.
 */
package com.talreren.common.db.bean.im;

/**
 * Desc: 点对点聊天消息最新sid
 */
public class P2PChatMessageLastSidDBEntity {
    /**
     * Boxed key that stays null after the three-argument and no-arg constructors until one is
     * assigned.
     */
    public Long idDB;

    public long loginUserId;

    public long sessionId;

    public long lastSid;        // last server id

    /**
     * Leaves idDB null for a row that has no key yet; the four-argument constructor sets every
     * field including the key.
     */
    public P2PChatMessageLastSidDBEntity(long loginUserId, long sessionId, long lastSid) {
        this.loginUserId = loginUserId;
        this.sessionId = sessionId;
        this.lastSid = lastSid;
    }

    public P2PChatMessageLastSidDBEntity(Long idDB, long loginUserId,
            long sessionId, long lastSid) {
        this.idDB = idDB;
        this.loginUserId = loginUserId;
        this.sessionId = sessionId;
        this.lastSid = lastSid;
    }

    /**
     * Primitive fields start at 0, so lastSid is 0 until it is set.
     */
    public P2PChatMessageLastSidDBEntity() {
    }

    public Long getIdDB() {
        return this.idDB;
    }

    public long getLastSid() {
        return this.lastSid;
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

    public void setLastSid(long lastSid) {
        this.lastSid = lastSid;
    }

    public void setLoginUserId(long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
