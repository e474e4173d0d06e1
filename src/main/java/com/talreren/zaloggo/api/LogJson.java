package com.talreren.zaloggo.api;

import com.talreren.zaloggo.utils.JsonUtils;

/**
 * One uploaded log record; toString gives its JSON, and a null count or stack is left out.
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
