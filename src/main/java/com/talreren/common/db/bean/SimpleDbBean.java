/*
 * Holds one stored record as a JSON string, tagged with an entity type and the String id of the
 * logged-in user; the constructors and accessors copy values as given.
 */
package com.talreren.common.db.bean;

/**
 * Desc: 单条记录的数据库通用实体
 */
public class SimpleDbBean {
    /**
     * Boxed Long, so it stays null when the no-arg constructor is used and no id is set.
     */
    private Long id;

    public String loginUserId;

    public String entityType;

    public String json;

    public SimpleDbBean(Long id, String loginUserId, String entityType, String json) {
        this.id = id;
        this.loginUserId = loginUserId;
        this.entityType = entityType;
        this.json = json;
    }

    public SimpleDbBean() {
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

    public String getLoginUserId() {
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

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }
}
