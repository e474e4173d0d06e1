package com.talreren.message.constants;

/**
 * 消息模块SharedPreferences所有key值
 *
 */

public interface MessagePreferenceKey {
}
