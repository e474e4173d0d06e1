package com.talreren.business.constants

/**
 * - @Description: 页面来源
 */
object PageSource
