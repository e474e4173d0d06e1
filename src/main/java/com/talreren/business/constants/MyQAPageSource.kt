package com.talreren.business.constants

/**
 * 个人资料问答，页面来源
 */
object MyQAPageSource
