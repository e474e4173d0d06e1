/*
 * Stores and reads the pending new APK version and its download info in UserCacheManager, with the
 * download info saved as JSON. saveNewVersion writes both keys and clearAll removes both.
 * getObject reads any key back as an object of a given class.
 */
package com.talreren.business.utils

import android.text.TextUtils
import com.talreren.common.cache.UserCacheManager
import com.talreren.network.fileLoad.download.entity.DownloadInfo
import com.talreren.zaloggo.utils.JsonUtils

/**
 * 用户信息缓存
 */

class UserCacheTool {

    companion object {
        private const val NEW_VERSION = "new_version" //apk 新版本名称
        private const val DOWNLOAD_INFO = "download_info" //下载信息

        /**
         * 清除新版本及下载信息缓存
         */
        @JvmStatic
        fun clearAll() {
            UserCacheManager.instance.remove(NEW_VERSION)
            UserCacheManager.instance.remove(DOWNLOAD_INFO)
        }

        /**
         * 通过 key 获取缓存的对象
         */
        @JvmStatic
        fun <T> getObject(key: String, clazz: Class<T>?): T? {
            // A missing key gives the empty default, so null is returned without parsing. A parse
            // that yields null also returns null.
            val jsonStr = UserCacheManager
                .instance.getString4(key, "")
            if (!TextUtils.isEmpty(jsonStr)) {
                val parsed = JsonUtils.fromJson(jsonStr, clazz)
                if (parsed != null) {
                    return parsed
                }
            }
            return null
        }


        /**
         * 获取新APK 版本
         */
        @JvmStatic
        fun getNewVersion(): String {
            // Returns an empty string when no version has been saved.
            return UserCacheManager.instance.getString4(NEW_VERSION, "")
        }

        /**
         * 保存新APK 版本及下载信息
         */
        @JvmStatic
        fun saveNewVersion(newVersion: String, downloadInfo: DownloadInfo) {
            UserCacheManager.instance.save(NEW_VERSION, newVersion)
            val downloadInfoJson = JsonUtils.toJson(downloadInfo)
            UserCacheManager.instance.save(DOWNLOAD_INFO, downloadInfoJson)
        }
    }

}
