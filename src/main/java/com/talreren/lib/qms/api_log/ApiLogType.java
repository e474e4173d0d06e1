package com.talreren.lib.qms.api_log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * api 日志的类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ApiLogType {
}
