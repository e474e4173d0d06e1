/*
 * Applies entry-visibility settings. saveConfig stores show1V1List in preferences under
 * show_like_tab, logs both flags, then broadcasts a tab-switch intent. showPayPage is only logged.
 * applyDefaultConfig sends an all-false config through the same path.
 */
package com.talreren.business.config

import android.content.Intent
import com.talreren.base.util.PreferenceUtil
import com.talreren.common.application.BaseApplication
import com.talreren.log.LogUtils

object HideEntryConfigManager {

    /**
     * 保存配置到SharedPreferences
     */
    fun saveConfig(config: HideEntryConfig) {
        // 保存1v1聊天和点赞列表显示状态
        PreferenceUtil.putValue(
            BaseApplication.getContext(),
            "show_like_tab",
            config.show1V1List
        )
        
        LogUtils.debug(
            "HideEntryConfigManager",
            "应用配置: show1V1List=${config.show1V1List}, showPayPage=${config.showPayPage}"
        )
        
        // 发送广播通知Tab切换
        sendSwitchTabBroadcast()
    }
    
    /**
     * 恢复默认配置
     */
    fun applyDefaultConfig() {
        val defaultConfig = HideEntryConfig() // 使用默认构造函数
        saveConfig(defaultConfig)
        LogUtils.debug("HideEntryConfigManager", "应用默认配置: 展示近聊模块")
    }
    
    /**
     * 发送Tab切换广播
     */
    fun sendSwitchTabBroadcast() {
        try {
            val intent = Intent("com.talreren.near.mine.SWITCH_LIKE_TAB")
            BaseApplication.getContext().sendBroadcast(intent)
        } catch (e: Exception) {
            LogUtils.error("HideEntryConfigManager", "发送切换tab广播失败", e)
        }
    }
}
