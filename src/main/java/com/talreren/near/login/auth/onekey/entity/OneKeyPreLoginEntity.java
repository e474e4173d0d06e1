/*
 * Pre-fetch result parsed from SDK JSON and cached by OneKeyAuthHelper; its number field backs
 * getCachedPhoneNumber.
 */
package com.talreren.near.login.auth.onekey.entity;

import com.talreren.network.entity.BaseEntity;

/**
 * 预取号返回信息
 */
public class OneKeyPreLoginEntity extends BaseEntity {

	/**
	 * 授权协议名称
	 */
	public String protocolName;

	/**
	 * 授权协议跳转url
	 */
	public String protocolUrl;

	/**
	 * 运营商
	 */
	public String telecom;

	/**
	 * 本机号码（加密）
	 */
	public String number;

	@Override
	public String[] uniqueKey() {
		return new String[0];
	}
}
