/*
 * Integer codes for the "type" field of a bridge request; BridgeImpl.getData switches on that
 * field and handles only TYPE_GET_BASE64_PICTURE. Values run from 1 to 20, but
 * TYPE_WEB_CLIENT_CLEAN_LOGIN_DATA and TYPE_GET_BASE64_PICTURE are both 2. A type of 2 therefore
 * always takes getData's picture branch, and the two cannot be told apart by value.
 */
package com.talreren.common.web.h5.js_bridge;

public class BridgeParamDataType {
	
	/**
	 * 执行顺利
	 */
	public static final int TYPE_WEB_CLIENT_DO_SUCCESS = 1;
	/**
	 * 清除h5存储的登录信息
	 */
	public static final int TYPE_WEB_CLIENT_CLEAN_LOGIN_DATA = 2;
	/**
	 * 获取base64格式的图片
	 */
	public static final int TYPE_GET_BASE64_PICTURE = 2;
	/**
	 * 跳转登录页
	 */
	public static final int TYPE_WEB_CLIENT_GO_TO_LOGIN_PAGE = 3;
	/**
	 * 跳转设置页
	 */
	public static final int TYPE_WEB_CLIENT_GO_TO_SETTING = 4;
	/**
	 * 设置个人资料展示
	 */
	public static final int TYPE_WEB_CLIENT_GO_TO_PROFILE_HIDE_PAGE = 5;
	/**
	 * 打开测试页
	 */
	public static final int TYPE_WEB_CLIENT_SHOW_MINE_TEST = 6;
	/**
	 * 回退测试页
	 */
	public static final int TYPE_WEB_CLIENT_HIDE_MINE_TEST = 7;
	/**
	 * 获取认证页授权结果
	 */
	public static final int TYPE_WEB_CLIENT_GET_AUTH_CODE_DATA = 8;
	/**
	 * 获取认证身份证数据
	 */
	public static final int TYPE_WEB_CLIENT_GET_AUTH_ID_CARD_DATA_VER = 9;
	/**
	 * 获取认证身份证号
	 */
	public static final int TYPE_WEB_CLIENT_GET_CTID_NUM = 10;
	/**
	 * 生成二维码图片
	 */
	public static final int TYPE_WEB_CLIENT_CREATE_QR_CODE_IMAGE = 11;
	/**
	 * 获取待审批数据
	 */
	public static final int TYPE_WEB_CLIENT_GET_APPLY_DATA = 12;
	/**
	 * 二维码申请
	 */
	public static final int TYPE_WEB_CLIENT_GET_REQ_QR_CODE_DATA = 13;
	/**
	 * 开启网络权限
	 */
	public static final int TYPE_NET_AUTH_OPEN = 14;
	/**
	 * 去确认页面并支付
	 */
	public static final int TYPE_JUMP_2_SURE_PAY = 15;
	/**
	 * 打开兑换对话框
	 */
	public static final int TYPE_OPEN_EXCHANGE_DIALOG = 16;
	/**
	 * 打开支付对话框
	 */
	public static final int TYPE_OPEN_PAY_DIALOG = 17;
	/**
	 * 装扮更新逻辑
	 */
	public static final int TYPE_DECORATION_UPDATE = 18;
	
	/**
	 * 注销帐号
	 */
	public static final int TYPE_ACCOUNT_CANCEL = 19;
	
	public static final int TYPE_REPORT_SB_SUCCESS = 20;
}
