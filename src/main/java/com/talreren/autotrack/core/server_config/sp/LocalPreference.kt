/*
 * Exposes a singleton facade over one lazily created SpImpl and forwards each put, get and clear
 * call to it. init must run first: before it, SpImpl ignores writes and its reads fail on the
 * missing Application.
 */
package com.talreren.autotrack.core.server_config.sp

import android.app.Application

/**
 * Function:基于[application-id]区分的存储文件，来存储本地配置，不支持进程间通信.
 */
object LocalPreference : IPreference {
    private val spImpl by lazy { SpImpl() }

    fun init(application: Application) = spImpl.init(application)

    //put string
    fun putString(key: String, values: String) = spImpl.putString(key, values)

    //put int
    fun putInt(key: String, value: Int) = spImpl.putInt(key, value)

    fun putLong(key: String, value: Long) = spImpl.putLong(key, value)

    /**
     * A missing key reads as 0, because SpImpl reads with that default.
     */
    fun getInt(key: String) = spImpl.getInt2(key)

    fun getLong(key: String) = spImpl.getLong2(key)

    fun getString(key: String) = spImpl.getString2(key)

    fun clear() = spImpl.clear2()

}
