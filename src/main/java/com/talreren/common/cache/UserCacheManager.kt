/*
 * Keeps a string-to-string map that is loaded once from the preference entry common_data_cache and
 * written back to it as JSON. getCache parses the stored JSON on first use. save and remove change
 * the in-memory map and then schedule persistCache through a use case, which serializes the whole
 * current map. clear empties any loaded map and blanks the stored entry.
 */
package com.talreren.common.cache

import android.annotation.SuppressLint
import android.util.Log
import com.google.gson.Gson
import com.talreren.base.util.PreferenceUtil
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.use_case.UseCase
import com.talreren.common.framework.use_case.UseCaseUtil
import com.talreren.lib.datasystem.DataSystem
import com.talreren.log.LogUtils
import com.talreren.zaloggo.utils.JsonUtils
import java.util.concurrent.ConcurrentHashMap

class UserCacheManager private constructor() {

    private var cache : ConcurrentHashMap<String, String>? = null

    fun getCache(): ConcurrentHashMap<String, String> {
        // After the first load the same map is returned, so later saves and removes edit the
        // object that persistCache serializes.
        if (cache != null) {
            return cache!!
        }
        try {
            // load from local

            var localData = loadLocalData()
            LogUtils.debug("UserCacheManager data:$localData")

            // A missing entry, or JSON that Gson maps to null, falls into the branch below, giving
            // an empty map and a report.
            cache = Gson().fromJson(localData, ConcurrentHashMap::class.java) as ConcurrentHashMap<String, String>?

            if (cache == null) {
                cache = ConcurrentHashMap()
                LogUtils.debug("UserCacheManager entity local are null")
                DataSystem.newNamedCodeBuilder("")
                    .report("UserCacheManager entity local are null");
            }
        } catch (e: Exception) {
            // Malformed JSON or a non-map shape falls back to an empty map, so the next persist
            // overwrites the stored entry with that map.
            e.printStackTrace()
            cache = ConcurrentHashMap()
            LogUtils.debug("UserCacheManager entity local are null, Exception = " + Log.getStackTraceString(e))
            DataSystem.newNamedCodeBuilder("")
                .report("UserCacheManager entity local are null, Exception = " + Log.getStackTraceString(e));
        }

        return cache ?: ConcurrentHashMap()
    }

    fun getString4(key: String, defaultValue: String): String {
        val map = getCache()
        // defaultValue is returned only when the key is absent.
        var value = defaultValue
        try {
            if (map.containsKey(key)) {
                val newValue = map[key]
                if (newValue != null) {
                    value = newValue
                }
            }
        } catch (e: Exception) {

        }
        return value
    }

    fun remove(key: String) {
        val map = getCache()
        if (map.containsKey(key)) {
            map.remove(key)
        }
        // Persists even when the key was absent, rewriting the whole map.
        UseCaseUtil.createManagerFor(null).setUseCase(object : UseCase<Void>() {

            override fun exe(): Void? {
                persistCache();
                return null
            }
        }).execute(null)
    }

    fun save(key: String, value: Any?) {
        val map = getCache()

        // A null value is stored as an empty string and other values through toString, so reads
        // always get strings; an existing key is overwritten.
        map.put(key, value?.toString() ?: "")
        UseCaseUtil.createManagerFor(null).setUseCase(object : UseCase<Void>() {

            override fun exe(): Void? {
                persistCache()
                return null
            }
        }).execute(null)
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserCacheManager()
        }

        @JvmStatic
        fun clear() {
            LogUtils.debug("UserCacheManager clear data:")

            // Clears the persisted copy and any map already loaded in memory.
            instance.cache?.clear()
            PreferenceUtil.putValue(BaseApplication.getContext(), "common_data_cache",  "")
        }

        @JvmStatic
        fun loadLocalData(): String {
            return PreferenceUtil.getString(BaseApplication.getContext(), "common_data_cache", null)
        }

        @SuppressLint("ApplySharedPref")
        @JvmStatic
        fun persistCache() {
            // Reads through getCache, so calling this before any load first parses the stored
            // entry.
            LogUtils.debug("UserCacheManager getCache:" + UserCacheManager.instance.getCache())
            PreferenceUtil.putValue(BaseApplication.getContext(), "common_data_cache",  JsonUtils.toJson(UserCacheManager.instance.getCache()))
        }
    }
}
