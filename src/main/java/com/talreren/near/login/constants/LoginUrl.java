package com.talreren.near.login.constants;

import com.talreren.business.account.constants.BLoginUrl;

/**
 * 登录模块对外暴露的URL、Api
 */
public interface LoginUrl extends BLoginUrl {
}
