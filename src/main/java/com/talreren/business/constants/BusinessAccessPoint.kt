package com.talreren.business.constants

/**
 * - @Description:行为路径
 */
object BusinessAccessPoint
