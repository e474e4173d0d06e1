/*
 * Holds the server's forced-update payload, which is a download address plus prompt text;
 * uniqueKey returns an empty array.
 */
package com.talreren.near.mine.setting.login_intercept.entity;

import com.talreren.network.entity.BaseEntity;

/**
 * 强制更新应用实体
 */
public class ForceUpdateEntity extends BaseEntity {

	/**
	 * 下载更新包地址
	 */
	public String downloadUrl;

	/**
	 * 文字提示
	 */
	public String copyWriting;

	@Override
	public String[] uniqueKey() {
		return new String[0];
	}
}
