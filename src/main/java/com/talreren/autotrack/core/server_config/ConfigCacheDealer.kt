/*
 * Stores server event configs in local preferences as JSON sets, keyed by event type and page.
 * cacheServerConfig saves the config version and removes offline configs from storage. It groups
 * online configs by page into type 1 and type 2 maps, merges each map into the stored sets, and
 * then raises storeCount. ConfigDataFetcher reads that count and clears its query cache when it
 * changes. clearLocalConfigs wipes all preferences, including the stored versions, and raises the
 * count too. init hands the application to LocalPreference.
 */
package com.talreren.autotrack.core.server_config

import android.app.Application
import android.util.ArrayMap
import com.talreren.autotrack.core.global.logic_util.JSONUtil
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.server_config.entity.LocalEventConfig
import com.talreren.autotrack.core.server_config.entity.ServerConfigResponse
import com.talreren.autotrack.core.server_config.sp.LocalPreference

class ConfigCacheDealer {

    /**
     * Goes up each time the stored configs change, so results read from older ones can be dropped.
     */
    @Volatile
    var storeCount = 0
        private set

    /**
     * Serializes the whole set to one JSON string stored under the key.
     */
    private fun saveLocalConfigs(key: String, localEventConfigs: Set<LocalEventConfig>) {
        val jsonStr = JSONUtil.toJsonString(localEventConfigs)
        LocalPreference.putString(key, jsonStr)
    }

    /**
     * Groups configs by page in insertion-ordered sets, so configs that are equal within one page
     * are kept only once.
     */
    private fun addConfig(config: ArrayMap<String, MutableSet<LocalEventConfig>>, localEventConfig: LocalEventConfig) {
        val eventConfigSet: MutableSet<LocalEventConfig>? = config[localEventConfig.page]
        if (eventConfigSet == null) {
            val value = linkedSetOf<LocalEventConfig>()
            value.add(localEventConfig)
            config[localEventConfig.page] = value
        } else {
            eventConfigSet.add(localEventConfig)
        }
    }

    private fun mergeConfigs(
        configs: ArrayMap<String, MutableSet<LocalEventConfig>>,
        type: Int,
        isNoticeExecuteUpdate: Boolean
    ) {
        for ((key, value) in configs) {
            // For example, type 2 and page "home" give the key "2:home". getLocalConfigs builds
            // its keys the same way.
            val pageKey = "$type:$key"
            val localConfig = loadConfigs(pageKey)
            // With nothing stored under the key, the incoming group is saved as it is.
            if (localConfig == null) {
                val tmpSet = linkedSetOf<LocalEventConfig>()
                tmpSet.addAll(value)
                saveLocalConfigs(pageKey, tmpSet)
            } else {
                // Removing before adding swaps a stored equal entry for the incoming one, so
                // fields outside equals are updated and the entry moves to the end of the order.
                // Plain addAll keeps the stored element.
                if (isNoticeExecuteUpdate) {
                    value.forEach {
                        if (localConfig.contains(it)) {
                            localConfig.remove(it)
                        }
                        localConfig.add(it)
                    }
                } else {
                    localConfig.addAll(value)
                }
                saveLocalConfigs(pageKey, localConfig)
            }
        }
    }

    fun clearLocalConfigs() {
        LocalPreference.clear()
        storeCount++
    }

    fun cacheServerConfig(configResponse: ServerConfigResponse, isNoticeExecuteUpdate: Boolean) {
        LocalPreference.putLong("key_app_config_version", configResponse.appConfigVersion)

        val widgetConfigWrapper: ArrayMap<String, MutableSet<LocalEventConfig>> = ArrayMap()
        val pageConfigWrapper: ArrayMap<String, MutableSet<LocalEventConfig>> = ArrayMap()

        // A null list counts as empty, and configs whose conversion gives null are skipped. Event
        // types other than 1 and 2 are neither stored nor removed.
        for (serverEventConfig in configResponse.configs ?: emptyList()) {
            val config = serverEventConfig.toLocalEventConfig() ?: continue
            if (!config.onLine) {
                removeLocalConfig(config)
                continue
            }
            if (config.eventType == 1) {
                addConfig(pageConfigWrapper, config)
            } else if (config.eventType == 2) {
                addConfig(widgetConfigWrapper, config)
            }
        }
        mergeConfigs(widgetConfigWrapper, 2, isNoticeExecuteUpdate)
        mergeConfigs(pageConfigWrapper, 1, isNoticeExecuteUpdate)
        // Raised only after both merges, so a change is signalled once per response.
        storeCount++
    }

    fun getConfigVersion(): Long {
        return LocalPreference.getLong("key_app_config_version")
    }

    fun getLocalConfigs(event_type: Int, page: String): Set<LocalEventConfig>? {
        return loadConfigs("$event_type:$page")
    }

    private fun loadConfigs(key: String): MutableSet<LocalEventConfig>? {
        val configStr = LocalPreference.getString(key)
        // Returns null when nothing is stored or parsing gives null. Otherwise it returns a
        // mutable copy that callers may edit before saving.
        return if (configStr == null) null else JSONUtil.parseSet(configStr, Array<LocalEventConfig>::class.java)?.toMutableSet()
    }

    /**
     * 获取更新配置版本号
     */
    fun getNoticeExecuteVersion(): Int {
        return LocalPreference.getInt("key_notice_execute_version")
    }

    fun init(application: Application) {
        LocalPreference.init(application)
    }

    private fun removeLocalConfig(localEventConfig: LocalEventConfig): Boolean {
        val pageId = localEventConfig.accessPointId
        // Configs with a null or negative accessPointId are never removed.
        if (pageId == null || pageId < 0) {
            return false
        }

        val key = localEventConfig.getEventKey()
        val localConfigs = loadConfigs(key)
        // Returns true only when an equal entry was stored, removed and saved back.
        if (localConfigs != null && localConfigs.contains(localEventConfig)) {
            localConfigs.remove(localEventConfig)
            saveLocalConfigs(key, localConfigs)

            TrackLog.warn("删除本地配置成功：$localEventConfig")
            return true
        }

        return false
    }

    fun setNoticeExecuteVersion(noticeVersion: Int) {
        LocalPreference.putInt("key_notice_execute_version", noticeVersion)
    }
}
