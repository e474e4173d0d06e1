/*
 * Wraps one MMKV store, named by selfGroup and opened in multi-process mode, behind typed get and
 * put calls and JSON bean reads. Every put first asks verifyBeforePut, which subclasses may
 * override to refuse a key; a refused write is dropped without notice. The store is created lazily
 * on first access, so initialize must run before any read or write. Bean getters read the stored
 * string and hand it to ZAJsonUtils.
 */
package com.talreren.base.sharedprefs

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.talreren.base.util.ZAJsonUtils
import java.lang.reflect.Type

/**
 * 需要手动调用 initialize() 初始化
 */
abstract class BaseMMKVImpl(
    /**
     * 本类专属 mmkv 组名
     */
    val selfGroup: String,
    /**
     * 加密秘钥
     *
     * 要存明文就传""或者空串
     */
    encryptKey: String,
) : KVInterface {

    /** 在保存字段前进行校验，是否允许保存，默认允许 */
    protected open val verifyBeforePut: (k: String) -> Boolean = { k: String -> true }

    /**
     * 委托延迟初始化（懒加载）
     */
    private val kv: MMKV by lazy {
        // A blank key, whether empty or only whitespace, opens the group unencrypted; any other
        // key encrypts it.
        if (encryptKey.isBlank()) {
            MMKV.mmkvWithID(
                selfGroup,
                MMKV.MULTI_PROCESS_MODE
            )
        } else {
            MMKV.mmkvWithID(
                selfGroup,
                MMKV.MULTI_PROCESS_MODE,
                encryptKey
            )
        }
    }

    /**
     * Sets up the MMKV library for the whole process and turns its logging off; it does not touch
     * kv itself.
     */
    open fun initialize(context: Context) {
        MMKV.initialize(context.applicationContext)
        MMKV.setLogLevel(MMKVLogLevel.LevelNone)
    }

    /**
     * Copies the entries of the given SharedPreferences into this group; this is the first access,
     * so the store is created here if it was not already.
     */
    fun importPreferences(preferences: SharedPreferences) {
        kv.importFromSharedPreferences(preferences)
    }

    open fun containsKey(key: String): Boolean {
        return kv.containsKey(key)
    }

    open fun putFloat(key: String, value: Float) {
        // If the check returns false, the value is not stored and the caller gets no signal.
        if (verifyBeforePut(key)) {
            kv.putFloat(key, value)
        }
    }

    open fun getInt(key: String, defValue: Int): Int {
        return kv.getInt(key, defValue)
    }

    open fun putInt(key: String, value: Int) {
        if (verifyBeforePut(key)) {
            kv.putInt(key, value)
        }
    }

    open fun getLong(key: String, defValue: Long): Long {
        return kv.getLong(key, defValue)
    }

    open fun putLong(key: String, value: Long) {
        if (verifyBeforePut(key)) {
            kv.putLong(key, value)
        }
    }

    open fun getString(key: String, defValue: String?): String {
        // A missing key with a null default yields an empty string, so callers never get null.
        return kv.getString(key, defValue) ?: ""
    }

    open fun putString(key: String, defValue: String?) {
        if (verifyBeforePut(key)) {
            kv.putString(key, defValue)
        }
    }

    open fun getBoolean(key: String, defValue: Boolean): Boolean {
        return kv.getBoolean(key, defValue)
    }

    open fun putBoolean(key: String, defValue: Boolean) {
        if (verifyBeforePut(key)) {
            kv.putBoolean(key, defValue)
        }
    }

    override fun <T> getBeanByType(key: String, type: Type): T {
        // A missing key reaches the parser as an empty string.
        val json: String = getString(key, "")
        return ZAJsonUtils.fromJson(json, type)
    }

    override fun <T> getBean(key: String, clazz: Class<T>): T {
        val json: String = getString(key, "")
        return ZAJsonUtils.fromJson(json, clazz)
    }
}
