package com.talreren.common.db.bean;

/**
 * One push already handled (PushRecordDao): time is the lookup key, createdAt orders the clean-up
 * of old rows.
 */
public class PushRecordDbBean {
    private Long id;

    public String content;

    public String time;

    public long createdAt;

    public PushRecordDbBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
