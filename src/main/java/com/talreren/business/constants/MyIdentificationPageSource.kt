package com.talreren.business.constants

/**
 * - @Description: 我的认证页面来源
 */
object MyIdentificationPageSource
