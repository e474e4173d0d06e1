package com.talreren.near.login.constants;

/**
 * 登录模块用到的偏好键值
 */
public interface LoginPreferenceKey {
}
