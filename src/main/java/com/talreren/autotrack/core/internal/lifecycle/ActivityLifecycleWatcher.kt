/*
 * Registers one set of activity lifecycle callbacks on the application and passes each event to
 * every proxy reached through the inherited forEach. Before the proxies are called, it updates
 * shared state: the ActivityStack, the resume source path, and the fragment, dialog and popup
 * caches. Each FragmentActivity gets its own FragmentLifecycleWatcher. That watcher receives this
 * watcher's items, is registered on creation, is parked in the decor view's tag, and is read back
 * and unregistered on destroy. Nothing happens until register() is called.
 */
package com.talreren.autotrack.core.internal.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.talreren.autotrack.core.R
import com.talreren.autotrack.core.ZATrack
import com.talreren.autotrack.core.cache.ActivityStack
import com.talreren.autotrack.core.cache.DialogCache
import com.talreren.autotrack.core.cache.FragmentCache
import com.talreren.autotrack.core.cache.PopupWindowCache
import com.talreren.autotrack.core.internal.proxy.CoexistModeProxy
import com.talreren.autotrack.core.server_config.ConfigManager
import com.talreren.autotrack.core.source.SourcePathRecorder

internal class ActivityLifecycleWatcher(
    private val application: Application
) : CoexistModeProxy<ILifecycleProxy>(), ILifecycleWatcher {

    /**
     * Cleared on the first onActivityCreated, so the config request runs at most once for each
     * instance of this watcher.
     */
    private var firstActivity = true

    private val _lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Pushed before the proxies run, so the new activity is already on the stack when
                // they are called.
                ActivityStack.getInstance().push(activity)
                if (activity is FragmentActivity) {
                    // A new fragment watcher is made for each FragmentActivity. It keeps only a
                    // weak reference to that activity.
                    val fragmentLifecycleWatcher = FragmentLifecycleWatcher(activity)
                    // Hands this watcher's items to the fragment watcher before it is registered.
                    fragmentLifecycleWatcher.addViews(items)
                    fragmentLifecycleWatcher.register()
                    // This tag is the only place the watcher is kept, and onActivityDestroyed
                    // reads it back under the same id to unregister it.
                    activity.window?.decorView?.setTag(
                        R.id.viewIdOne,
                        fragmentLifecycleWatcher
                    )
                }
                forEach { it.onActivityCreated(activity) }
                // Only the first activity created after registration triggers the config request.
                if (firstActivity) {
                    firstActivity = false
                    // 首次创建Activity时拉取配置
                   ConfigManager.getInstance().requestConfigs()
                }
            }

            override fun onActivityStarted(activity: Activity) {
                forEach { it.onActivityStarted(activity) }
            }

            override fun onActivityResumed(activity: Activity) {
                // The source path is recorded before the proxies see the resume.
                SourcePathRecorder.getRecorder().recordActivity(activity)
                forEach { it.onActivityResumed(activity) }
            }

            override fun onActivityPaused(activity: Activity) {
                forEach { it.onActivityPaused(activity) }
            }

            override fun onActivityStopped(activity: Activity) {
                forEach { it.onActivityStopped(activity) }
            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                if (activity is FragmentActivity) {
                    val topWatcher =
                        activity.window?.decorView?.getTag(R.id.viewIdOne)
                    // The type check skips any other value stored under the same tag id.
                    if (topWatcher != null && topWatcher is FragmentLifecycleWatcher) {
                        topWatcher.unregister()
                    }
                }
                // Unlike creation, removal from the stack happens before the proxies are told, so
                // they no longer find this activity there.
                ActivityStack.getInstance().remove(activity)
                // The per-activity caches are cleared only when isNotOpMode returns true.
                // Otherwise their entries for this activity stay.
                if (ZATrack.isNotOpMode()) {
                    FragmentCache.getInstance().remove(activity)
                    DialogCache.getInstance().remove(activity)
                    PopupWindowCache.getInstance().remove(activity)
                }
                forEach { it.onActivityDestroyed(activity) }
            }
        }

    /**
     * Must be called once with the application before any activity events reach the proxies.
     */
    fun register() {
        application.registerActivityLifecycleCallbacks(_lifecycleCallbacks)
    }

}
