/*
 * Holds one conversation-list row for a login user and a session: the type, time and text of its
 * last message, plus an unread count. The constructors and accessors copy values as given.
 */
package com.talreren.common.db.bean.im;

/**
 * Desc: 会话entity
 */
public class SessionDBEntity {
    public Long idDB;      // 数据库ID

    /**
     * loginUserId and sessionId are boxed Long, unlike the primitive ids in the message entities,
     * so they can be null and their getters return them boxed.
     */
    public Long loginUserId;

    public Long sessionId;

    public int msgType; // 会话类型

    public long lastTime; // 最后一条消息时间

    public int unreadNum;   // 未读消息数

    public String content; // 最后一条消息

    public int contentType;

    /**
     * Arguments follow field order, with idDB first and contentType last.
     */
    public SessionDBEntity(Long idDB, Long loginUserId, Long sessionId, int msgType, long lastTime, int unreadNum, String content, int contentType) {
        this.idDB = idDB;
        this.loginUserId = loginUserId;
        this.sessionId = sessionId;
        this.msgType = msgType;
        this.lastTime = lastTime;
        this.unreadNum = unreadNum;
        this.content = content;
        this.contentType = contentType;
    }

    /**
     * Leaves the three Long fields and content null, and the numeric fields at 0.
     */
    public SessionDBEntity() {
    }

    public String getContent() {
        return this.content;
    }

    public int getContentType() {
        return this.contentType;
    }

    public Long getIdDB() {
        return this.idDB;
    }

    /**
     * Primitive long, so lastTime is 0 for a row never given a time.
     */
    public long getLastTime() {
        return this.lastTime;
    }

    public Long getLoginUserId() {
        return this.loginUserId;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public Long getSessionId() {
        return this.sessionId;
    }

    public int getUnreadNum() {
        return this.unreadNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setIdDB(Long idDB) {
        this.idDB = idDB;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLoginUserId(Long loginUserId) {
        this.loginUserId = loginUserId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }
}
