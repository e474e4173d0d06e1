package com.talreren.business.constants

/**
 * - @Description: 我的日常页面来源
 */
object MyDailyEditPageSource
