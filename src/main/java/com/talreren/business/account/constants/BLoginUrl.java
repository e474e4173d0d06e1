package com.talreren.business.account.constants;

/**
 * @Description 登陆常量
 */
public interface BLoginUrl {
}
