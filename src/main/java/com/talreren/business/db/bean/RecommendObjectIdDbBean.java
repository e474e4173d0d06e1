/*
 * Row object for the recommend id table: RecommendObjectIdDbBeanDao binds userId and objectId into
 * statement indexes 2 and 3 and reads them back through the getters and setters.
 */
package com.talreren.business.db.bean;

/**
 * One recommended user id kept for the logged-in user (RecommendObjectIdDao scopes rows by userId).
 */
public class RecommendObjectIdDbBean {
    /**
     * Boxed so that null means not yet inserted: the DAO then leaves the key unbound, SQLite
     * assigns one, and updateKeyAfterInsert stores the new row id here.
     */
    private Long id;

    public long userId;

    public long objectId;

    public RecommendObjectIdDbBean(Long id, long userId, long objectId) {
        this.id = id;
        this.userId = userId;
        this.objectId = objectId;
    }

    /**
     * No-argument form used by the DAO's readEntity, which then fills the fields from a cursor.
     */
    public RecommendObjectIdDbBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getObjectId() {
        return this.objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }
}
