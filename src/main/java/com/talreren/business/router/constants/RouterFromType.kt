package com.talreren.business.router.constants

/**
 * 路由来源类型
 */
enum class RouterFromType {

	//默认类型
	DEFAULT,

	//跳转来源自Banner
	BANNER,

	//跳转来源自Push
	PUSH,

	//跳转来源自H5
	HTML
}
