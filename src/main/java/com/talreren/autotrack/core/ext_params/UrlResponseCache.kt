/*
 * Caches parsed responses per page name, keeping an insertion-ordered set for each page inside a
 * concurrent map. Entries compare by URL, so each page holds at most one entry per URL.
 */
package com.talreren.autotrack.core.ext_params

import com.talreren.autotrack.core.ext_params.entry.ResponseEntry
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Url 对应响应缓存类
 */
open class UrlResponseCache<T : ResponseEntry> {

    val pageResponses: MutableMap<String, MutableSet<T>> = ConcurrentHashMap()

    /**
     * 将指定 page 的 response 缓存信息清除
     */
    fun clearPage(page: String) {
        pageResponses.remove(page)
    }

    /**
     * 获取指定 page 的 response 缓存信息
     */
    fun getResponses(page: String): MutableSet<T>? {
        return pageResponses[page]
    }

    /**
     * 添加指定 page 的 response 缓存信息
     */
    open fun addResponse(pageName: String, responseEntry: T) {
        var responseEntries = pageResponses[pageName]
        if (responseEntries == null) {
            //创建不重集合
            val created: MutableSet<T> = Collections.synchronizedSet(LinkedHashSet<T>())
            // If another thread stored a set first, putIfAbsent returns that set, so both threads
            // add to one shared set.
            responseEntries = pageResponses.putIfAbsent(pageName, created) ?: created
        }

        // Removing before adding replaces an entry with an equal URL and moves it to the end,
        // whereas add alone would keep the old object in place.
        if (responseEntries.contains(responseEntry)) {
            responseEntries.remove(responseEntry)
        }
        responseEntries.add(responseEntry)
    }

}
