/*
 * Callback types for one-key login; only IOneKeyPreLoginListener declares a method.
 */
package com.talreren.near.login.auth.onekey;

import com.talreren.near.login.auth.onekey.entity.OneKeyPreLoginEntity;

public interface IOneKeyListener {

	/**
	 * 拉起一键登录页面结果监听
	 */
	interface IAuthPageShowListener {
	}

	/**
	 * 预取手机号结果
	 */
	interface IOneKeyPreLoginListener {

		/**
		 * preLoginEntity is null on failure, and it may also be null when success is true but the
		 * result JSON failed to parse.
		 */
		void onPreLogin(boolean success, OneKeyPreLoginEntity preLoginEntity);
	}

	/**
	 * 授权页自定义按钮点击监听
	 */
	interface IClickCustomBtnListener {
	}

	/**
	 * 授权结果监听
	 */
	interface IAuthResultListener {
	}
}
