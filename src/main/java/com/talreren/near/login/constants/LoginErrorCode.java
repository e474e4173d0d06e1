package com.talreren.near.login.constants;

import com.talreren.common.constants.CommonErrorCode;

/**
 * 登录模块错误码
 */
public interface LoginErrorCode extends CommonErrorCode {
}
