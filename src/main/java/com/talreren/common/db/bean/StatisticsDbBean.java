/*
 * Holds one stored record as a JSON string, tagged with an entity type and a numeric logged-in
 * user id; the constructors and accessors copy values as given.
 */
package com.talreren.common.db.bean;

/**
 * Desc: 用户行为埋点
 */
public class StatisticsDbBean {
    /**
     * Boxed, so null is allowed until an id is assigned.
     */
    private Long id;

    /**
     * Primitive long, unlike the String user id in SimpleDbBean, so it cannot be null and is 0
     * after the no-arg constructor.
     */
    public long loginUserId;

    public String entityType;

    public String json;

    public StatisticsDbBean(Long id, long loginUserId, String entityType, String json) {
        this.id = id;
        this.loginUserId = loginUserId;
        this.entityType = entityType;
        this.json = json;
    }

    public StatisticsDbBean() {
    }

    public String getEntityType() {
        return this.entityType;
    }

    public Long getId() {
        return this.id;
    }

    public String getJson() {
        return this.json;
    }

    public long getLoginUserId() {
        return this.loginUserId;
    }

    public void setEntityType(String entityType) {
        this.entityType = entityType;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setLoginUserId(long loginUserId) {
        this.loginUserId = loginUserId;
    }
}
