package com.talreren.business.constants

/**
 * - @Description: 缘分匹配页面来源
 */
object MatchPageSource
