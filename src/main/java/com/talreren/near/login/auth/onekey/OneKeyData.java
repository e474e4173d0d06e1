/*
 * Wraps one-key auth JSON, keeping only its token.
 */
package com.talreren.near.login.auth.onekey;

import com.talreren.near.login.auth.onekey.entity.ShanyanData;
import com.talreren.zaloggo.utils.JsonUtils;

/**
 * 一键登录授权数据模型
 */
public class OneKeyData extends ShanyanData {

	/**
	 * 本机号码 脱敏
	 */
	public String securityPhoneNum;

	/**
	 * Parses through ShanyanData and copies just token; if parsing yields null, token stays null.
	 */
	public OneKeyData(String onekeyData) {
		ShanyanData data = JsonUtils.fromJson(onekeyData, ShanyanData.class);
		if (data != null) {
			this.token = data.token;
		}
	}
}
