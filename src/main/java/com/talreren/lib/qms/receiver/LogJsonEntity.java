/*
 * Mutable holder pairing a nullable Long time with string content, built empty for the setters or
 * filled through the two-argument constructor.
 */
package com.talreren.lib.qms.receiver;

public class LogJsonEntity {

    private Long time;
    private String content;

    public LogJsonEntity() {
    }

    public Long getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LogJsonEntity(Long time, String content) {
        this.time = time;
        this.content = content;
    }
}
