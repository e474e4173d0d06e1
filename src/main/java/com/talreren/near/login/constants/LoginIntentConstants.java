package com.talreren.near.login.constants;

import com.talreren.business.constants.BusinessIntentConstants;

/**
 * 登录模块Intent参数声明
 */
public interface LoginIntentConstants extends BusinessIntentConstants {
}
