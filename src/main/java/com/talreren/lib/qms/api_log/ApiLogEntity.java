/*
 * Data holder for one API call record (request type, url, response delay, status code, error
 * message and platform name), turned into JSON by toString through JsonUtils.
 */
package com.talreren.lib.qms.api_log;

import com.talreren.zaloggo.utils.JsonUtils;

import java.io.Serializable;

/**
 * api 日志
 *
 */
public class ApiLogEntity implements Serializable {
    public int type;
    public String url;
    public long delay;
    public String code;
    public String msg;
    public String platform;


    public ApiLogEntity(int type, String url, long delay, String code, String msg, String platform) {
        this.type = type;
        this.url = url;
        this.delay = delay;
        this.code = code;
        this.msg = msg;
        this.platform = platform;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
