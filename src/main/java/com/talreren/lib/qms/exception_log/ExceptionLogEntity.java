package com.talreren.lib.qms.exception_log;

import com.talreren.zaloggo.utils.JsonUtils;

/**
 * Content of an error log: the exception type and its detail. toString gives the JSON.
 */
public class ExceptionLogEntity {
    public String type;
    public String detail;

    public ExceptionLogEntity(String type, String detail) {
        this.type = type;
        this.detail = detail;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
