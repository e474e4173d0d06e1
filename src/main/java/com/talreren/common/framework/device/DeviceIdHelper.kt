/*
 * Reads device identifiers in two ways: the Android ID is returned directly, and the OAID is
 * fetched asynchronously through the oaid library's DeviceID and delivered to an OaidCallback.
 * Each method catches Throwable, so failures become null, false or onFailed rather than
 * exceptions.
 */
package com.talreren.common.framework.device

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter

object DeviceIdHelper {

    /**
     * 获取 Android ID
     */
    fun getAndroidId(context: Context): String? {
        return try {
            val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // A null or empty ID and this one fixed value all map to null, so callers get either a
            // usable ID or nothing.
            if (!TextUtils.isEmpty(id) && id != "9774d56d682e549c") { // 排除固定的无效 ID
                id
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 获取 OAID (移动联盟匿名标识)
     */
    fun getOaid(context: Context, callback: OaidCallback) {
        try {
            DeviceID.getOAID(context, object : IGetter {
                override fun onOAIDGetComplete(oaid: String?) {
                    // The !! runs only after isEmpty has ruled out null. A value starting with
                    // thirteen zeros is reported as a failure, not a success.
                    if (!TextUtils.isEmpty(oaid) && !oaid!!.startsWith("0000000000000")) {
                        callback.onSuccess(oaid)
                    } else {
                        callback.onFailed("OAID 不支持或获取失败")
                    }
                }

                override fun onOAIDGetError(e: Exception?) {
                    callback.onFailed(e?.message ?: "未知错误")
                }
            })
        } catch (e: Throwable) {
            callback.onFailed(e.message ?: "未知错误")
        }
    }

    /**
     * 判断当前设备是否支持 OAID
     */
    fun isOaidSupported(context: Context): Boolean {
        return try {
            DeviceID.supportedOAID(context)
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * getOaid passes onSuccess a non-empty ID and always passes onFailed a non-null message,
     * falling back to a fixed text.
     */
    interface OaidCallback {
        fun onSuccess(oaid: String)
        fun onFailed(msg: String)
    }
}
