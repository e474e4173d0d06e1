package com.talreren.zaloggo.api;

import com.talreren.zaloggo.utils.JsonUtils;

/**
 * One log record as JSON: content, its type, the time it was made, how many times it happened
 * (null for once) and a short stack (error logs only). toString gives the JSON.
 */
public class LogJson {
    public String content;
    public String type;
    public long time;
    public Integer count;
    public String shortStack;

    public LogJson(String content, String type, long time, Integer count, String shortStack) {
        this.content = content;
        this.type = type;
        this.time = time;
        this.count = count;
        this.shortStack = shortStack;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
