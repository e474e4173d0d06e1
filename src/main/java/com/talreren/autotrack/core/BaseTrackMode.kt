/*
 * Base for track modes. It finds a mode's proxies by reflection and hands them to the click,
 * page-view and method hooks and to the lifecycle watcher. notifyMode receives the mode that
 * ZATrack currently holds. IOnlyOneProxy proxies register only when that mode is this one;
 * ICoexistProxy proxies register in either case. Subclasses supply init, the collect and no-op
 * flags and the switch callbacks.
 */
package com.talreren.autotrack.core

import android.app.Application

import com.talreren.autotrack.core.bridge.TrackBridgeImpl
import com.talreren.autotrack.core.config.TrackConfiguration
import com.talreren.autotrack.core.internal.aop.click.AopViewClickProxy
import com.talreren.autotrack.core.internal.aop.click.ViewClickAop
import com.talreren.autotrack.core.internal.aop.method.AopMethodProxy
import com.talreren.autotrack.core.internal.aop.method.MethodAop
import com.talreren.autotrack.core.internal.aop.pv.AopPageViewProxy
import com.talreren.autotrack.core.internal.aop.pv.PageViewAop
import com.talreren.autotrack.core.internal.lifecycle.ActivityLifecycleWatcher
import com.talreren.autotrack.core.internal.lifecycle.ILifecycleProxy
import com.talreren.autotrack.core.internal.proxy.interf.ICoexistProxy
import com.talreren.autotrack.core.internal.proxy.interf.IOnlyOneProxy
import com.talreren.autotrack.core.internal.proxy.interf.IProxy

abstract class BaseTrackMode : ITrackMode {

    /**
     * Filled on the first scan and kept. Because the guard is an emptiness check, a mode that
     * yields no proxies scans again on every call.
     */
    private var proxyViewList = mutableListOf<IProxy>()

    val trackBridge by lazy {
        TrackBridgeImpl()
    }

    private fun getProxyView(): List<IProxy> {
        if (proxyViewList.isEmpty()) {
            // These are methods, not fields: every method declared on the concrete class itself,
            // excluding inherited ones, is checked by return type.
            val ownField = javaClass.declaredMethods
            for (field in ownField) {
                // Lets private methods be invoked as well.
                field.isAccessible = true
                // isAssignableFrom also matches methods declared to return a sub-interface such as
                // AopViewClickProxy.
                if (IProxy::class.java.isAssignableFrom(field.returnType)) {
                    // The method is invoked on this mode with no arguments, and its result is
                    // kept.
                    val fieldValue = field.invoke(this)
                    val iProxy = fieldValue as IProxy
                    proxyViewList.add(iProxy)
                }
            }
        }
        return proxyViewList
    }

    internal fun notifyMode(mode: ITrackMode?, watcher: ActivityLifecycleWatcher?) {
        val proxyView = getProxyView()
        for (proxy in proxyView) {
            notifyMode(mode, proxy) {
                // Branches are tested in order, so a proxy that implements several of these
                // interfaces is registered only under the first one that matches.
                when (proxy) {
                    is AopViewClickProxy -> {
                        // The click hook takes its proxy through setView, while the other hooks
                        // use addView.
                        ViewClickAop.setView(proxy)
                    }
                    is AopPageViewProxy -> {
                        PageViewAop.addView(proxy)
                    }
                    is AopMethodProxy -> {
                        MethodAop.addView(proxy)
                    }
                    is ILifecycleProxy -> {
                        // With a null watcher, lifecycle proxies are not registered.
                        watcher?.addView(proxy)
                    }
                }
            }
        }
    }

    /**
     * 通知track mode的变化
     */
    private fun notifyMode(
        mode: ITrackMode?,
        proxy: IProxy, function: (() -> Unit)
    ) {
        // A proxy that is neither IOnlyOneProxy nor ICoexistProxy is never registered.
        when (proxy) {
            is IOnlyOneProxy -> {
                // Example: initDefaultMode sets the default mode as current before starting it, so
                // here mode equals this and its only-one proxies register.
                if (mode == this) {
                    function()
                }
            }
            is ICoexistProxy -> {
                function()
            }
        }
    }

    abstract fun init(application: Application, config: TrackConfiguration)

    abstract fun isCollectMode(): Boolean

    open fun isNotOp() = false

    abstract fun onModeCreateBySwitch()

    abstract fun onModeDestroyBySwitch()

}
