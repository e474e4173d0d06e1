package com.talreren.message.constants;

/**
 * @desc: 消息模块广播action
 */

public interface MessageBroadcastAction {
}
