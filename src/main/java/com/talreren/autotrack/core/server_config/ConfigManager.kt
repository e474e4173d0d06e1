/*
 * Single entry point for event configs. The instance is created on the first getInstance call
 * through a holder object, which the JVM initializes only once. Query methods pass straight
 * through to ConfigDataFetcher, init goes to ConfigCacheDealer, and requestConfigs goes to
 * ConfigRequestCaller.
 */
package com.talreren.autotrack.core.server_config

import android.app.Application
import com.talreren.autotrack.core.server_config.entity.LocalEventConfig

/**
 * 负责统计配置的管理
 */
class ConfigManager private constructor() {

    companion object {

        @JvmStatic
        fun getInstance(): ConfigManager {
            return SingletonHolder.instance
        }
    }

    /**
     * Each helper is built lazily on first use. The request caller and the fetcher share this one
     * dealer, so the fetcher's cache check reads the same storeCount the dealer raises.
     */
    private val configCacheDealer: ConfigCacheDealer by lazy { ConfigCacheDealer() }
    private val configRequestCaller: ConfigRequestCaller by lazy { ConfigRequestCaller(configCacheDealer) }
    private val configDataFetcher: ConfigDataFetcher by lazy { ConfigDataFetcher(configCacheDealer) }

    /**
     * 获取强策略类型配置
     */
    fun getStrongConfigs(page: String, xpath: String, resId: String): Set<LocalEventConfig>? {
        return configDataFetcher.queryStrongConfigs(page, xpath, resId)
    }

    /**
     * 获取弱策略类型配置
     */
    fun getWeakConfigs(page: String, xpath: String, itemName: String?): Set<LocalEventConfig>? {
        return configDataFetcher.queryWeakConfigs(page, xpath, itemName)
    }

    /**
     * 获取列表类型配置
     */
    fun getRecyclerViewConfigs(
        page: String,
        xpath: String,
        itemName: String?
    ): Set<LocalEventConfig>? {
        return configDataFetcher.queryRecyclerViewConfigs(page, xpath, itemName)
    }

    /**
     * 获取 {@link #getWeakConfigs(String, String, String)} 之外的配置
     */
    fun getWeakLevelConfigs(page: String, xpath: String, itemName: String?)
            : Set<LocalEventConfig>? {

        return configDataFetcher.queryWeakLevelConfigs(page, xpath, itemName)
    }

    fun init(application: Application) {
        configCacheDealer.init(application)
    }

    // 配置单例对象
    private object SingletonHolder {
        val instance = ConfigManager()
    }

    fun requestConfigs() {
        configRequestCaller.requestConfig()
    }
}
