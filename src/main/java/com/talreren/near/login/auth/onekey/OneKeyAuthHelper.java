/*
 * Drives the one-key login phone-number pre-fetch. preLogin initialises the OneKeyLoginManager SDK
 * once; on success it asks the SDK for phone info, whose JSON is parsed into an
 * OneKeyPreLoginEntity and cached in DataCacheManager. Control passes through two async SDK
 * callbacks, onSdkInitResult and then onPreLoginResult, and the listener hears the outcome from
 * whichever one ends the chain. The static flags sdkInited and preLoginSuccess carry state between
 * calls, so a later preLogin skips init once sdkInited is true. Each step reports its status
 * through UnifiedStatisticsReporter, using extInt2 for init and extInt3 for the pre-fetch.
 */
package com.talreren.near.login.auth.onekey;

import android.content.Context;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.google.gson.Gson;
import com.talreren.common.application.BaseApplication;
import com.talreren.common.cache.DataCacheManager;
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter;
import com.talreren.lib.datasystem.DataSystem;
import com.talreren.near.login.auth.onekey.entity.OneKeyPreLoginEntity;

/**
 * 一键登录帮助类
 */
public class OneKeyAuthHelper {

	/**
	 * App ID passed to OneKeyLoginManager.init.
	 */
	private static final String ONEKEY_ID = "YOUR_SHANYAN_APP_ID";

	/**
	 * SDK是否初始化成功
	 */
	public static boolean sdkInited = false;

	/**
	 * 预取号是否成功
	 */
	public static boolean preLoginSuccess = false;

	/**
	 * 获取缓存的加密本机号码
	 */
	public static String getCachedPhoneNumber() {
		// 从DataCache中取出这条预取号结果缓存
		OneKeyPreLoginEntity cacheEntity =
			DataCacheManager.getInstance().get(OneKeyPreLoginEntity.class);
		// Stays null when nothing is cached, for example after a failed pre-fetch has removed the
		// entry.
		String encryptPhoneNumber = null;
		if (null != cacheEntity) {
			encryptPhoneNumber = cacheEntity.number;
		}
		DataSystem.newNamedCodeBuilder("login")
			.log("获取到的加密手机号：" + encryptPhoneNumber);
		return encryptPhoneNumber;
	}

	public static void preLogin(Context context, IOneKeyListener.IOneKeyPreLoginListener listener) {
		// With a null context nothing runs and the listener is never called.
		if (context == null) {
			return;
		}
		initSdk(context, listener);
	}

	/**
	 * 初始化sdk，初始化成功后开始预取号
	 */
	public static void initSdk(Context context,
		IOneKeyListener.IOneKeyPreLoginListener listener) {
		// Any exception during init is printed and swallowed, and in that case the listener gets
		// no callback.
		try {
			// 初始化过了，不再重复调用
			if (sdkInited) {
				// A repeated call reports the status and goes straight on to pre-login.
				UnifiedStatisticsReporter.obtain().withResourceKey("near_reg_sdkstatus")
					.withAccessPoint(1).withExtInt2(1).uploadNow();
				requestPreLogin(context, listener);
				return;
			}
			DataSystem.newNamedCodeBuilder("login").log("一键授权SDK初始化");
			OneKeyLoginManager.getInstance().a(false);
			OneKeyLoginManager.getInstance()
				.setDebug(BaseApplication.getInstance().isDebug());
			OneKeyLoginManager.getInstance()
				.init(context, ONEKEY_ID, (code, result) -> {
					onSdkInitResult(context, listener, code, result);
				});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isPreLoginSuccess() {
		return preLoginSuccess;
	}

	/**
	 * 初始化回调处理
	 */
	public static void onSdkInitResult(Context context,
		IOneKeyListener.IOneKeyPreLoginListener listener, int code, String result) {
		DataSystem.newNamedCodeBuilder("login")
			.log("一键授权SDK初始化结果 code:" + code + "  s:" + result);
		// Only code 1022 counts as success. Any other code sets sdkInited back to false, so the
		// next preLogin retries init.
		sdkInited = (code == 1022);
		if (sdkInited) {
			UnifiedStatisticsReporter.obtain().withResourceKey("near_reg_sdkstatus")
				.withAccessPoint(1).withExtInt2(1).uploadNow();
			// 初始化成功继续预取号
			requestPreLogin(context, listener);
		} else {
			UnifiedStatisticsReporter.obtain().withResourceKey("near_reg_sdkstatus")
				.withAccessPoint(1).withExtInt2(0).uploadNow();
			if (listener != null) {
				listener.onPreLogin(false, null);
			}
		}
	}

	/**
	 * 执行预取号
	 */
	public static void requestPreLogin(Context context,
		IOneKeyListener.IOneKeyPreLoginListener listener) {
		DataSystem.newNamedCodeBuilder("login")
			.log("一键授权SDK预取号，设置超时时间3000ms");
		OneKeyLoginManager.getInstance()
			.getPhoneInfo((code, result) -> onPreLoginResult(listener, code, result));
	}

	/**
	 * 预取号结果回调
	 */
	public static void onPreLoginResult(IOneKeyListener.IOneKeyPreLoginListener listener, int code,
		String result) {
		DataSystem.newNamedCodeBuilder("login")
			.log("一键授权SDK预取号结果：" + (code == 1022 ? "成功" : "失败") + " code:" + code + "  s:"
				+ result);
		// The value is overwritten by every result, so isPreLoginSuccess reflects only the latest
		// attempt.
		preLoginSuccess = code == 1022;
		// 预取号成功
		if (preLoginSuccess) {
			UnifiedStatisticsReporter.obtain().withResourceKey("near_reg_sdkstatus")
				.withAccessPoint(1).withExtInt3(1).uploadNow();
			// This can be null if parsing fails, yet the listener is still called with success set
			// to true.
			OneKeyPreLoginEntity preLogin = parsePreLoginEntity(result);
			if (listener != null) {
				listener.onPreLogin(true, preLogin);
			}
		} else {
			UnifiedStatisticsReporter.obtain().withResourceKey("near_reg_sdkstatus")
				.withAccessPoint(1).withExtInt3(0).uploadNow();
			// 预取号失败，清除预取号结果缓存
			DataCacheManager.getInstance().remove(OneKeyPreLoginEntity.class);
			if (listener != null) {
				listener.onPreLogin(false, null);
			}
		}
	}

	public static OneKeyPreLoginEntity parsePreLoginEntity(String result) {
		try {
			// Malformed JSON throws before the cache put, so the method returns null and leaves
			// the cache unchanged.
			OneKeyPreLoginEntity preLogin = new Gson().fromJson(result, OneKeyPreLoginEntity.class);
			DataCacheManager.getInstance().put(preLogin);
			return preLogin;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
