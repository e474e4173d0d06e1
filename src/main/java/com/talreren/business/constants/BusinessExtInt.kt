package com.talreren.business.constants

/**
 * - @Description: Intent数据携带的key
 */
object BusinessExtInt
