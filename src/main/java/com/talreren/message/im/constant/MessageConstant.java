package com.talreren.message.im.constant;

/** IM消息常量 */
public interface MessageConstant {
}
