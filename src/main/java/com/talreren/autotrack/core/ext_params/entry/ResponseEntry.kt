/*
 * Holds one request and response keyed by URL and reads its hasNext flag from the JSON on demand.
 * Equality and hashing use only url, so entries with the same URL but different bodies count as
 * one set element.
 */
package com.talreren.autotrack.core.ext_params.entry

import com.talreren.autotrack.core.ext_params.JsonCharConst
import org.json.JSONException
import org.json.JSONObject

/**
 * description 解析到的 response 实体类
 */
open class ResponseEntry(
    var url: String,
    val request: Map<String, String>,
    val response: String
) {

    /**
     * Null means not yet decided. It stays null when isError is true or data is missing, so every
     * later call parses the response again.
     */
    private var hasNextCache: Boolean? = null

    /**
     * 标记页面是否还有下一页
     */
    var hasNext: Boolean = false

    /**
     * Given {"isError":false,"data":{"hasNext":true}}, this returns true and sets hasNext to true.
     * Given {"data":{}}, it returns false and leaves hasNext unchanged.
     */
    fun parseHasNext(): Boolean {
        //未缓存首次执行下列代码以判断对应 response entry 是否携带了 hasNext
        if (hasNextCache == null) {
            try {
                val responseJson = JSONObject(response)
                val isError = responseJson.optBoolean(JsonCharConst.IS_ERROR)
                val dataJson = responseJson.optJSONObject(JsonCharConst.DATA)
                if (!isError && dataJson != null) {
                    hasNextCache = dataJson.has(JsonCharConst.HAS_NEXT_KEY)
                    if (hasNextCache == true) {
                        hasNext = dataJson.optBoolean(JsonCharConst.HAS_NEXT_KEY)
                    }
                }
            } catch (e: JSONException) {
                hasNextCache = false
            }
        }
        return hasNextCache ?: false
    }

    override fun equals(other: Any?): Boolean {
        return if (other === this) true
        else other is ResponseEntry && other.url == url
    }

    override fun hashCode(): Int {
        return url.hashCode()
    }
}
