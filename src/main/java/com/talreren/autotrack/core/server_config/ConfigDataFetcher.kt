/*
 * Answers config queries by loading the stored set for one event type and page from
 * ConfigCacheDealer. It filters that set with one of three match rules and caches a non-empty
 * result under a key built from every query part. Before each lookup it compares the dealer's
 * storeCount with the last value seen and clears the whole cache on any change. Weak queries read
 * type 1. Strong, RecyclerView and weak-level queries read type 2.
 */
package com.talreren.autotrack.core.server_config

import android.text.TextUtils
import android.util.LruCache
import com.talreren.autotrack.core.server_config.entity.LocalEventConfig

class ConfigDataFetcher(private var cacheDealer: ConfigCacheDealer) {

    /**
     * The chosen condition picks the rule in matchesCondition. Its class name is part of the cache
     * key, so the same arguments under two rules get separate entries.
     */
    private sealed interface ConditionType {
        object StrongCondition : ConditionType
        object WeakCondition : ConditionType
        object RecyclerViewCondition : ConditionType
    }

    /**
     * Holds at most 128 query results. Only non-null results are cached, so a miss reads storage
     * again on every call. All are dropped once the stored configs change.
     */
    private val mCache: LruCache<String, MutableSet<LocalEventConfig>> =
        LruCache(128)
    /**
     * Starts at 0, like the dealer's count, so the first query does not clear an empty cache.
     */
    private var cachedStoreCount = 0

    fun queryStrongConfigs(
        page: String,
        xpath: String,
        resId: String
    ): Set<LocalEventConfig>? {
        return queryConfigs(2, page, xpath, resId, ConditionType.StrongCondition)
    }

    fun queryWeakConfigs(page: String, xpath: String, itemName: String?): Set<LocalEventConfig>? {
        return queryConfigs(1, page, xpath, itemName, ConditionType.WeakCondition)
    }

    fun queryRecyclerViewConfigs(
        page: String,
        xpath: String,
        itemName: String?
    ): Set<LocalEventConfig>? {
        return queryConfigs(2, page, xpath, itemName, ConditionType.RecyclerViewCondition)
    }

    fun queryWeakLevelConfigs(page: String, xpath: String, itemName: String?)
            : Set<LocalEventConfig>? {
        return queryConfigs(2, page, xpath, itemName, ConditionType.WeakCondition)
    }

    private fun queryConfigs(
        type: Int,
        page: String,
        event: String,
        itemName: String?,
        conditionType: ConditionType
    ): MutableSet<LocalEventConfig>? {
        // Parts, including the condition type, are joined with a '\u0000' separator.
        val key = "$type\u0000${conditionType.javaClass.simpleName}\u0000$page\u0000$event\u0000${itemName ?: ""}"
        // The volatile count is read once, so the comparison and the stored value agree.
        val storeCount = cacheDealer.storeCount
        if (storeCount != cachedStoreCount) {
            mCache.evictAll()
            cachedStoreCount = storeCount
        }
        // The set returned to callers is the same object held in the cache.
        var localConfigs = mCache[key]

        if (localConfigs == null) {
            val pageConfigs = cacheDealer.getLocalConfigs(type, page)
            if (pageConfigs != null) {
                for (config in pageConfigs) {
                    if (matchesCondition(conditionType, config, event, itemName)) {
                        // The result set is created only on the first match, so a page with no
                        // matches returns null rather than an empty set.
                        if (localConfigs == null) localConfigs = mutableSetOf()
                        localConfigs?.add(config)
                    }
                }
            }

            localConfigs?.let {
                mCache.put(key, it)
            }
        }

        return localConfigs
    }

    private fun matchesCondition(
        conditionType: ConditionType,
        config: LocalEventConfig,
        event: String,
        itemName: String?
    ): Boolean {
        return when (conditionType) {
            // Matches on resId when itemName is non-empty, or on xpath. For example, itemName
            // "btn" with resId "btn" matches even if the xpath differs.
            ConditionType.WeakCondition -> {
                (!TextUtils.isEmpty(itemName) && config.resId.equals(itemName)) ||
                        config.xpath.equals(event)
            }

            ConditionType.StrongCondition -> {
                // Both xpath and a non-empty resId must match.
                config.xpath.equals(event) &&
                        !TextUtils.isEmpty(itemName) && config.resId.equals(itemName)
            }

            ConditionType.RecyclerViewCondition -> {
                // event 可能包含多个以 $#OR$# 分隔的 xpath
                val configXpath = config.xpath
                // For example, event "a$#OR$#b" splits into "a" and "b", so a config xpath of "b"
                // matches.
                configXpath != null && event.split("\$#OR\$#").contains(configXpath)
            }
        }
    }
}
