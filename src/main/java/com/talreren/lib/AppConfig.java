/*
 * Holds the app id and app secret that SignUtils reads when signing, as one shared instance. It is
 * created with both values as empty strings on the first getInstance call, and the null check is
 * repeated inside the class lock so two threads cannot both create it.
 */
package com.talreren.lib;

/**
 * 签名所用的配置单例
 */
public class AppConfig {

	public String appId;
	public String appSecret;

	public AppConfig() {
		super();
		this.appId = new String(new byte[]{});
		this.appSecret = new String(new byte[]{});
	}

	public static AppConfig instance;

	// 用户调用getInstance方法时,instance才被实例化
	public static AppConfig getInstance() {
		if (instance == null) {
			synchronized (AppConfig.class) {
				if (instance == null) {
					instance = new AppConfig();
				}
			}
		}
		return instance;
	}

	public String getAppId() {
		return appId;
	}

	public String getAppSecret() {
		return appSecret;
	}
}
