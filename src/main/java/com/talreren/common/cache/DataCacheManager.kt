/*
 * Process-wide singleton that keeps at most one object per runtime class, keyed by that class.
 */
package com.talreren.common.cache

import android.util.ArrayMap

class DataCacheManager private constructor() {

    private val cache = ArrayMap<Class<*>, Any>()

    fun <T> get(clazz: Class<T>?): T? {
        return if (clazz != null) {
            cache[clazz] as T?
        } else {
            null
        }
    }

    fun <T : Any> put(value: T?) {
        if (value != null) {
            // Keyed by the runtime class, so a subclass instance is not found by its superclass,
            // and a second put of the same class replaces the first.
            cache[value::class.java] = value
        }
    }

    fun <T> remove(clazz: Class<T>?) {
        if (clazz != null) {
            cache.remove(clazz)
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DataCacheManager()
        }
    }
}
