/*
 * Wraps one lazily built Gson for parsing and serializing, plus a helper that appends one org.json
 * array onto another.
 */
package com.talreren.autotrack.core.global.logic_util

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlin.collections.toSet
import org.json.JSONArray

/**
 * json解析统一类
 */
object JSONUtil {

    private val gsonLazy: Lazy<Gson> = lazy{
        Gson()
    }

    private fun getGson(): Gson  = gsonLazy.value

    //往sourceArray追加appendArray的元素
    fun concatArrays( sourceArray: JSONArray, appendArray: JSONArray): JSONArray {
        // Holds the length of appendArray; its elements are copied in order onto the end of
        // sourceArray.
        val sourceArrayLen = appendArray.length()
        if (sourceArrayLen > 0) {
            var i = 0
            while (true) {
                // sourceArray is changed in place and is also the returned value.
                sourceArray.put(appendArray.opt(i))
                if (++i >= sourceArrayLen) {
                    break
                }
            }
        }
        return sourceArray
    }

    /**
     * 解析text为set集合
     */
    fun <T : Any> parseSet(text: String?, clazz: Class<Array<T>>): Set<T>? {
        return try {
            // Parses into an array of T, then converts it to a set, which drops duplicates by
            // equals. Any exception gives null, including the one raised when null text makes Gson
            // return null before toSet.
            JSONUtil.getGson().fromJson(text, clazz).toSet()
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun <T> parseJson(result: String?, clz: Class<T>?): T? {
        return try {
            JSONUtil.getGson().fromJson(result, clz)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            null
        }
    }

    fun <T : Any> toJsonString(objects: T): String {
        return JSONUtil.getGson().toJson(objects)
    }
}
