/*
 * Stores key-value settings in MMKV when that library is on the classpath, and otherwise in a
 * private SharedPreferences file. init detects the library and records the Application. The store
 * and its editor are then created lazily on first use and cached. Every write goes through edit2,
 * which applies the editor only on the SharedPreferences path.
 */
package com.talreren.autotrack.core.server_config.sp

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import com.talreren.autotrack.core.global.system_util.TrackLog

/**
 * Function:[edit2] 方法需要传入存储逻辑
 */
internal class SpImpl : IPreference {

    private var sharedPreferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null
    /**
     * Set once by init; it picks the MMKV or SharedPreferences path for every later call.
     */
    private var useMmkv: Boolean = false
    private var application: Application? = null

    fun init(application: Application) {
        this.application = application
        try {
            // Loading the class by name checks whether MMKV is packaged before any MMKV call is
            // made.
            Class.forName("com.tencent.mmkv.MMKV")
            useMmkv = true
        } catch (e: Exception) {
            useMmkv = false
        }
        if (useMmkv) {
            MMKV.initialize(application)
        }
        TrackLog.debugTagged("LocalPreference", "mmkv is compile:$useMmkv")
    }

    private fun edit2(function: (SharedPreferences.Editor) -> Unit) {
        if (application == null) return
        val editor = getEditor()
        function(editor)
        if (!useMmkv) {// mmkv 是直接修改proto相关文件内容的，不需要commit
            editor.apply()
        }
    }

    private fun getEditor(): SharedPreferences.Editor {
        if (editor == null) {
            // An MMKV instance is itself an editor, so the cached store is reused instead of
            // calling edit().
            editor = if (useMmkv) {
                getPreferences() as MMKV
            } else {
                getPreferences().edit()
            }
        }
        return editor!!
    }

    private fun getPreferences(): SharedPreferences {
        sharedPreferences?.let { return it }
        val sp =
            if (useMmkv) {
                MMKV.mmkvWithID("za_track")
            } else {
                application!!.getSharedPreferences("ZATrack_SP", Context.MODE_PRIVATE)
            }
        sharedPreferences = sp
        return sp
    }

    /**
     * A missing key reads as 0 here and as 0L in getLong2, and getString2 returns null for it.
     */
    fun getInt2(key: String) = getPreferences().getInt(key, 0)

    fun getLong2(key: String) = getPreferences().getLong(key, 0L)

    fun getString2(key: String) = getPreferences().getString(key, null)

    fun putString(key: String, values: String) = edit2 { it.putString(key, values) }

    fun putInt(key: String, value: Int) = edit2 { it.putInt(key, value) }

    fun putLong(key: String, value: Long) = edit2 { it.putLong(key, value) }

    fun clear2() {
        val preferences = getPreferences()
        // MMKV clears in place, while the SharedPreferences path has to apply the cached editor.
        if (preferences is MMKV) {
            preferences.clearAll()
        } else {
            getEditor().clear().apply()
        }
    }
}
