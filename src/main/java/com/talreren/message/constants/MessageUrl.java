package com.talreren.message.constants;

/**
 * @desc: 消息模块接口相关字段
 */

public interface MessageUrl {
}
