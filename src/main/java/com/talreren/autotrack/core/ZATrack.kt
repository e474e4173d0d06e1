/*
 * Entry point for tracking. setConfig must come before init, because init rejects a missing config
 * or an empty businessType. init stores the application, registers the activity lifecycle watcher,
 * starts the default EventTrackMode, then initializes ConfigManager. startMode initializes a mode
 * with the stored config and lets it register its proxies against currentMode. After that it makes
 * the mode active.
 */
package com.talreren.autotrack.core

import android.app.Application

import com.talreren.autotrack.EventTrackMode
import com.talreren.autotrack.core.config.TrackConfiguration
import com.talreren.autotrack.core.internal.lifecycle.ActivityLifecycleWatcher
import com.talreren.autotrack.core.provider.TrackConfigurationProvider
import com.talreren.autotrack.core.server_config.ConfigManager

/**
 * 埋点的初始化与track mode管理入口
 */
object ZATrack {

    var trackConfig: TrackConfiguration? = null
    var application: Application? = null
    /**
     * Changed only by startMode, and only for a non-null mode.
     */
    var activeMode: BaseTrackMode? = null
        private set
    /**
     * This is the mode notifyMode compares against. It is set separately from activeMode by
     * setCurrentMode.
     */
    private var currentMode: BaseTrackMode? = null
    private var defaultMode: BaseTrackMode? = null
    private var lifecycleWatcher: ActivityLifecycleWatcher? = null

    /**
     * 当前生效的mode是否为不操作的mode
     */
    fun isNotOpMode(): Boolean {
        // With no active mode, the result is false.
        var isControl = false
        activeMode?.let {
            isControl = it.isNotOp()
        }
        return isControl
    }

    fun init(application: Application) {
        val config = trackConfig
        // A missing config or an empty businessType throws before any state is stored.
        if (config == null || config.businessType.isEmpty()) {
            throw Exception("businessType 为必传参数，请确认相应的业务类型")
        }
        this.application = application
        TrackConfigurationProvider.application = application
        val watcher = ActivityLifecycleWatcher(application)
        // The watcher must exist before initDefaultMode, because startMode passes it on for
        // lifecycle proxies.
        watcher.register()
        lifecycleWatcher = watcher
        initDefaultMode()
        // 全局统一的初始化
        ConfigManager.getInstance().init(application)
    }

    fun startMode(mode: BaseTrackMode?) {
        val app = application
        // Before init, application is null and the call does nothing.
        if (app != null) {
            mode?.init(app, trackConfig!!)
            mode?.notifyMode(currentMode, lifecycleWatcher)
            if (mode != null) activeMode = mode
        }
    }

    fun initDefaultMode() {
        // Built through its no-arg constructor. setCurrentMode runs before startMode, so the
        // default mode counts as current when it registers.
        val defaultWork = EventTrackMode::class.java.newInstance()
        defaultMode = defaultWork
        setCurrentMode(defaultWork)
        startMode(defaultWork)
    }

    fun setCurrentMode(mode: BaseTrackMode) {
        currentMode = mode
    }

    fun setDebug(isDebug: Boolean): ZATrack {
        // Stored in TrackConfigurationProvider. Returns this so calls can be chained with
        // setConfig.
        TrackConfigurationProvider.enabled = isDebug
        return this
    }

    fun setConfig(config: TrackConfiguration): ZATrack {
        ZATrack.trackConfig = config
        TrackConfigurationProvider.trackConfiguration = config
        return this
    }

}
