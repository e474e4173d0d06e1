package com.talreren.business.constants

/**
 * - @Description: 编辑自己的页面来源
 */
object AboutMeEditPageSource
