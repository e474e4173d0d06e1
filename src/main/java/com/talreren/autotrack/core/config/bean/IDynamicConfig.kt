/*
 * Supplies runtime values such as vip type, server time and session id; the empty variant gives
 * fixed fallbacks.
 */
package com.talreren.autotrack.core.config.bean

/**
 * 动态配置接口
 */
interface IDynamicConfig {
    fun vipType(): Int
    fun getServerTimeStamp(): Long
    fun getAppSessionID(): String?

    class EmptyDynamicConfig : IDynamicConfig {
        override fun vipType() = 0
        override fun getServerTimeStamp() = System.currentTimeMillis()
        override fun getAppSessionID() = ""
    }
}
