/*
 * Log record with a type serialized under the JSON key "t", an action and an optional time;
 * toString renders it as JSON through JsonUtils.
 */
package com.talreren.lib.qms.page_log;

import com.google.gson.annotations.SerializedName;
import com.talreren.zaloggo.utils.JsonUtils;

import java.io.Serializable;

public class PageLogEntity implements Serializable {
    @SerializedName("t")
    public String type; // 日志类型
    public String action; // 事件
    public Long time; // 持续时间

    /**
     * Leaves time null.
     */
    public PageLogEntity(@PageLogType String type, String action) {
        this.type = type;
        this.action = action;
    }

    public PageLogEntity(@PageLogType String type, String action, long time) {
        this.type = type;
        this.action = action;
        this.time = time;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
