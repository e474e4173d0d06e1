/*
 * Data holder for one crash record (exception message as type, stack trace detail, and thread plus
 * system info), turned into JSON by toString through JsonUtils.
 */
package com.talreren.lib.qms.crash_log;

import com.google.gson.annotations.SerializedName;
import com.talreren.zaloggo.utils.JsonUtils;

import java.io.Serializable;

/**
 * crash 日志实体类
 */
public class CrashLogEntity implements Serializable {
    /**
     * The Gson annotation gives this field the key "t" in the serialized output.
     */
    @SerializedName("t")
    public String type;
    public String detail;
    public String systemInfo;

    public CrashLogEntity(String type, String detail, String crashInfo) {
        this.type = type;
        this.detail = detail;
        this.systemInfo = crashInfo;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
