/*
 * Builds an immutable set of tracking settings. A Builder starts with defaults, such as a 20
 * second report interval and batches of 10, and lets callers change a few of them through chained
 * setters. build hands the builder to the constructor, which reads every value through the
 * builder's getters and stores it in read-only properties.
 */
package com.talreren.autotrack.core.config

import android.view.View
import com.talreren.autotrack.core.config.bean.IDynamicConfig
import com.talreren.autotrack.core.config.bean.ServerConfig
import com.talreren.autotrack.core.internal.config.UrlExcludedDefaultSet
import com.talreren.autotrack.core.internal.config.ViewExposureDefaultSet

/**
 * AutoTrack配置类
 */
class TrackConfiguration(builder: Builder) {
    val enableTrack: Boolean
    val enableExposure: Boolean
    val enableClick: Boolean
    val exposureViewSet: Set<Class<out View>>
    /**
     * In milliseconds; the builder default of 20000 means one report every 20 seconds.
     */
    val reportIntervalMillis: Long // 上报间隔
    val reportBatchSize: Int // 上报批次大小
    val serverConfig: ServerConfig
    val dynamicConfig: IDynamicConfig
    val businessType: String
    val enableLog: Boolean

    /**
     * Reads each builder value once at construction, so setter calls made on the builder
     * afterwards do not change a configuration that was already built.
     */
    init {
        enableTrack = builder.isEnableTrack()
        enableExposure = builder.isEnableExposure()
        enableClick = builder.isEnableClick()
        exposureViewSet = builder.getExposureViewSet()
        builder.getExcludedUrls()
        reportIntervalMillis = builder.getReportIntervalMillis()
        reportBatchSize = builder.getReportBatchSize()
        serverConfig = builder.getServerConfig()
        dynamicConfig = builder.getDynamicConfig()
        businessType = builder.getBusinessType()
        enableLog = builder.isEnableLog()
    }

    /**
     * Each setter returns the same builder through apply, so calls can chain. Only four values
     * have setters: log flag, exposure view set, dynamic config and business type. The others
     * always keep their defaults.
     */
    class Builder {
        private var enableTrack = true // 是否启用埋点SDK，默认开启
        private var enableExposure = true // 是否启用曝光监听，默认开启
        private var enableClick = true // 是否启用点击监听，默认开启
        /**
         * setExposureViewSet replaces this default set as a whole rather than adding to it.
         */
        private var exposureViewSet: Set<Class<out View>> = ViewExposureDefaultSet.exposureViewClasses // 曝光监听控件集合
        /**
         * toMutableSet copies the default set, so changes to this copy leave UrlExcludedDefaultSet
         * untouched.
         */
        private var excludedUrls: MutableSet<String> = UrlExcludedDefaultSet.excludedUrls.toMutableSet() // 排除uri集合
        private var reportIntervalMillis: Long = 20000L // 上报间隔默认20秒
        private var reportBatchSize = 10 // 上报批次大小默认10
        /**
         * The first argument is the report path and the second is the parameter name.
         */
        private var serverConfig = ServerConfig("log/logToReport.do", "reportDatas")
        /**
         * Used when no dynamic config is set: vip type 0, the device clock as server time, and an
         * empty session id.
         */
        private var dynamicConfig: IDynamicConfig = IDynamicConfig.EmptyDynamicConfig()
        private var businessType: String = ""

        private var enableLog = true

        fun setEnableLog(enableLog: Boolean) = apply {
            this.enableLog = enableLog
        }

        fun setExposureViewSet(exposureViewSet: Set<Class<out View>>) = apply {
            this.exposureViewSet = exposureViewSet
        }

        fun setDynamicConfig(dynamicConfig: IDynamicConfig) = apply {
            this.dynamicConfig = dynamicConfig
        }

        fun setBusinessType(businessType: String) = apply {
            this.businessType = businessType
        }

        /**
         * Passes the builder itself, so any value changed before this call is what the
         * configuration keeps.
         */
        fun build() = TrackConfiguration(this)

        fun isEnableTrack() = enableTrack

        fun isEnableExposure() = enableExposure

        fun isEnableClick() = enableClick

        fun getExposureViewSet() = exposureViewSet

        fun getExcludedUrls() = excludedUrls

        fun getReportIntervalMillis() = reportIntervalMillis

        fun getReportBatchSize() = reportBatchSize

        fun getServerConfig() = serverConfig

        fun getDynamicConfig() = dynamicConfig

        fun getBusinessType() = businessType

        fun isEnableLog() = enableLog
    }
}
