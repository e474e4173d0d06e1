/*
 * Data holder for one user action event: an event id plus optional extra parameters, turned into
 * JSON by toString through JsonUtils.
 */
package com.talreren.lib.qms.action;

import androidx.annotation.NonNull;

import com.talreren.zaloggo.utils.JsonUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * 用户操作日志数据实体类
 */
public class ActionLogEntity implements Serializable {
    public Map<String, Object> extra;
    public String event_id;


    public ActionLogEntity(@NonNull String eventId, Map<String, Object> extra) {
        this.extra = extra;
        this.event_id = eventId;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
