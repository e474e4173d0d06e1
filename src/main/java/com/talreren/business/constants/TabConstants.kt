package com.talreren.business.constants

/**
 * Tab常量定义
 */
object TabConstants
