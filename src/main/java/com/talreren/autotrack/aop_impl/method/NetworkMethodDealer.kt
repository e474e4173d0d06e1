/*
 * Caches a non-empty network response, with its URL path and request params, under each fragment
 * path that ExtraParamsPageFinder returns for the activity on top of ActivityStack.
 */
package com.talreren.autotrack.aop_impl.method

import android.app.Activity
import android.text.TextUtils

import com.talreren.autotrack.core.cache.ActivityStack
import com.talreren.autotrack.core.ext_params.entry.ResponseEntry
import com.talreren.autotrack.ext_params.EventUrlResponseCache
import com.talreren.autotrack.ext_params.ExtraParamsPageFinder

/**
 * 处理拦截到的网络请求
 */
class NetworkMethodDealer {

    fun recordResponse(
        response: String,
        urlPath: String,
        requestParams: Map<String, String>
    ) {
        // Empty responses return before the activity lookup, so nothing is cached for them.
        if (TextUtils.isEmpty(response)) return

        val topActivity = ActivityStack.getInstance().getTopActivity()
        // 把当前页面的网络请求返回对象放进缓存，只存储当前页面对应的网络请求响应
        topActivity?.let {
            val paths = ExtraParamsPageFinder.getFragmentPaths(it)
            // A separate ResponseEntry is built for every path, so one response is stored once per
            // fragment path; with no paths it is not stored at all.
            paths.forEach { path ->
                EventUrlResponseCache.getInstance().addResponse(
                    path,
                    ResponseEntry(
                        urlPath,
                        requestParams,
                        response
                    )
                )
            }

        }

    }

}
