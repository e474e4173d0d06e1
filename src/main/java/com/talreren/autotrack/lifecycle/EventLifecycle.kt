/*
 * Runs tracking side work from activity lifecycle callbacks. When tracking is on, activity
 * creation attaches an IdleViewExposureDealer to the window's decor view tag and registers it as
 * an idle handler on the current thread's message queue. Activity destruction reads that tag back,
 * resets the dealer, removes it from the queue and clears cached per-page data. Paired started and
 * stopped callbacks keep a running count: the first start cancels a pending upload and the last
 * stop flushes uploads. Resume hands the activity to the page-view handler when exposure is
 * enabled, and the pause and fragment callbacks do nothing.
 */
package com.talreren.autotrack.lifecycle

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.talreren.autotrack.EventTrackProvider
import com.talreren.autotrack.R
import com.talreren.autotrack.core.cache.ActivityStack
import com.talreren.autotrack.core.event_handler.EventHandlerProvider
import com.talreren.autotrack.core.global.ext.getClassName
import com.talreren.autotrack.core.internal.lifecycle.ILifecycleProxy
import com.talreren.autotrack.database.EventDBProxy
import com.talreren.autotrack.ext_params.EventExtraParamFetcher
import com.talreren.autotrack.ext_params.EventUrlResponseCache
import com.talreren.autotrack.handler.ActivityPVHandlerImpl
import com.talreren.autotrack.manual.manager.EventUploadManager
import com.talreren.autotrack.source.EventSourceFinder
import com.talreren.autotrack.view_exposure.IdleViewExposureDealer

class EventLifecycle : ILifecycleProxy {

    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped, so it goes from 0 to
     * 1 on the first start and back to 0 after the matching last stop.
     */
    private var startedActivityCount = 0

    override fun onActivityCreated(activity: Activity) {
        if (!EventTrackProvider.getInstance().isTrackable()) {
            return
        }
        val dealer = IdleViewExposureDealer(activity)
        // Storing the dealer on the decor view lets onActivityDestroyed find the same instance it
        // must remove from the idle queue.
        activity.window?.decorView?.setTag(R.id.viewIdOne, dealer)
        Looper.myQueue().addIdleHandler(dealer)
    }

    override fun onActivityResumed(activity: Activity) {
        if (EventTrackProvider.getInstance().trackConfig.enableExposure) {
            EventHandlerProvider.getInstance().getInstance(ActivityPVHandlerImpl::class.java).dealEvent(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onFragmentResumed(activity: Activity, fragment: Fragment) {
    }

    override fun onFragmentViewCreated(activity: Activity, fragment: Fragment, view: View) {
    }

    override fun onFragmentDestroyed(activity: Activity, fragment: Fragment) {
    }


    override fun onActivityDestroyed(activity: Activity) {
        if (EventTrackProvider.getInstance().isTrackable()) {
            // let runs even when there is no tag; the is check skips both null and tags of any
            // other type. Removal uses Looper.myQueue, so it only undoes the registration when it
            // runs on the thread that called onActivityCreated.
            activity?.window?.decorView?.getTag(R.id.viewIdOne).let {
                if (it is IdleViewExposureDealer) {
                    it.reset()
                    Looper.myQueue().removeIdleHandler(it)
                }
            }
        }

        // When ActivityStack reports no activities, pending extra parameters are flushed and the
        // database DAO is initialised again.
        if (ActivityStack.getInstance().size() == 0) {
            EventExtraParamFetcher.getInstance().flushAll()
            EventDBProxy.getInstance().initDao()
        }

        //fragment清除
        if (activity is FragmentActivity) {
            // Cached URL responses are keyed by page class name, so each attached fragment's entry
            // is cleared before the activity's own entry.
            for (fragment in activity.supportFragmentManager.fragments) {
                EventUrlResponseCache.getInstance().clearPage(fragment.getClassName())
            }
        }
        //activity清除
        EventUrlResponseCache.getInstance().clearPage(activity.getClassName())

        EventSourceFinder.removeSourceCache(activity.javaClass)
    }


    override fun onActivityStarted(activity: Activity) {
        // Example: A starts (0 to 1, upload cancelled), B starts (1 to 2), A stops (2 to 1), B
        // stops (1 to 0, upload flushed).
        if (startedActivityCount == 0) {
            EventUploadManager.getInstance().cancelUpload()
        }
        startedActivityCount++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivityCount--
        if (startedActivityCount == 0) {
            EventUploadManager.getInstance().flushUpload()
        }
    }
}
