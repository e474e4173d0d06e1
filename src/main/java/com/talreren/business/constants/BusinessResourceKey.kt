package com.talreren.business.constants

/**
 * - @Description: 资源位上报key
 */
object BusinessResourceKey
