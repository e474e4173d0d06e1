/*
 * Provides an event tracking mode to the base tracking framework by handing out lazily built
 * click, page-view, special-method and lifecycle hooks. Its init stores the application context
 * and configuration in the provider singleton. It then gives the data uploader an interval and
 * batch size drawn from that configuration. Finally it registers a screen-state receiver that
 * every instance of this mode shares.
 */
package com.talreren.autotrack

import android.app.Application
import com.talreren.autotrack.aop_impl.click.EventViewClickAop
import com.talreren.autotrack.aop_impl.method.EventMethodAop
import com.talreren.autotrack.aop_impl.pv.EventPageViewAop
import com.talreren.autotrack.core.BaseTrackMode
import com.talreren.autotrack.core.config.TrackConfiguration
import com.talreren.autotrack.core.internal.aop.click.AopViewClickProxy
import com.talreren.autotrack.core.internal.aop.method.AopMethodProxy
import com.talreren.autotrack.core.internal.aop.pv.AopPageViewProxy
import com.talreren.autotrack.core.internal.lifecycle.ILifecycleProxy
import com.talreren.autotrack.lifecycle.EventLifecycle
import com.talreren.autotrack.manual.receiver.ScreenStateReceiver
import com.talreren.lib.data.uploader.config.IDataUploadConfig
import com.talreren.lib.data.uploader.core.DataUploadExecutor

internal class EventTrackMode : BaseTrackMode() {

    /**
     * Each hook is built on its first request, and that same instance is returned on every later
     * call.
     */
    private val aopClickView by lazy { EventViewClickAop() }
    private val aopPageView by lazy { EventPageViewAop() }
    private val aopSpecialMethod by lazy { EventMethodAop() }
    private val lifecycle by lazy { EventLifecycle() }

    override fun onModeCreateBySwitch() {

    }

    override fun onModeDestroyBySwitch() {

    }

    override fun generateAopClickView(): AopViewClickProxy? {
        return aopClickView
    }

    override fun generateAopPageView(): AopPageViewProxy? {
        return aopPageView
    }

    override fun generateAopSpecialMethod(): AopMethodProxy? {
        return aopSpecialMethod
    }

    override fun registerLifecycle(): ILifecycleProxy? {
        return lifecycle
    }

    override fun init(application: Application, config: TrackConfiguration) {
        // The application context is passed rather than the Application itself, so the provider
        // keeps a process-wide context.
        EventTrackProvider.getInstance().init(application.applicationContext, config)

        // The getters read the configuration on each access, so the uploader sees current values
        // rather than a copy taken here; for example, a report interval of 5000 ms is returned as
        // the upload interval.
        DataUploadExecutor.setUploadConfig(object : IDataUploadConfig {
            override val uploadInterval: Long get() {
                return config.reportIntervalMillis
            }

            override val maxCacheCount: Int get() {
                return config.reportBatchSize
            }

        })

        // The receiver lives in the companion object, so every EventTrackMode registers the same
        // instance, using the application's base context.
        ScreenStateReceiver.registerReceiver(application.baseContext, receiver)
    }

    /**
     * 可采集模式
     */
    override fun isCollectMode(): Boolean {
        // Always answers false, so this mode reports itself as not being a collect mode.
        return false
    }

    companion object {
        private val receiver = ScreenStateReceiver()
    }
}
