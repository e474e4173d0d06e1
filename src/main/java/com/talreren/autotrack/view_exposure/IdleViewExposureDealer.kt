/*
 * Runs once on the main thread's idle queue to report exposure of views inside an activity's
 * content frame. queueIdle reaches the activity through a weak reference. When exposure is
 * enabled, it hands each RecyclerView gathered by FindViewHelper to the RecyclerView exposure
 * handler. When the configured exposure class set is non-empty, it walks the view tree and hands
 * each tracked, visible leaf or RecyclerView to the view exposure handler. Returning false makes
 * the looper drop the handler after this one run, so a later pass needs it queued again.
 */
package com.talreren.autotrack.view_exposure

import android.app.Activity
import android.os.MessageQueue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.talreren.autotrack.EventTrackProvider
import com.talreren.autotrack.core.event_handler.EventHandlerProvider
import com.talreren.autotrack.core.global.ViewUtil
import com.talreren.autotrack.handler.RecyclerViewExposureHandlerImpl
import com.talreren.autotrack.handler.ViewExposureHandlerImpl
import com.talreren.autotrack.helper.FindViewHelper
import java.lang.ref.WeakReference
import java.util.ArrayList

class IdleViewExposureDealer(activity: Activity) : MessageQueue.IdleHandler {

    /**
     * Kept across calls: collectRecyclerViews fills this list and reset empties it.
     */
    private var recyclerViews = ArrayList<RecyclerView>()
    /**
     * Weak so that a queued handler does not hold the activity; once it is cleared or collected,
     * queueIdle does nothing.
     */
    private var activityRef = WeakReference(activity)

    private fun exposeRecyclerViews(viewGroup: ViewGroup) {
        FindViewHelper.collectRecyclerViews(recyclerViews, viewGroup)
        for (recyclerView in recyclerViews) {
            EventHandlerProvider.getInstance().getInstance(RecyclerViewExposureHandlerImpl::class.java)
                .dealEvent(recyclerView)
        }
    }

    private fun exposeViews(viewGroup: ViewGroup) {
        val childCount = viewGroup.childCount
        for (i in 0 until childCount) {
            val child = viewGroup.getChildAt(i)
            // Plain ViewGroups are only descended into and are never reported themselves; a
            // RecyclerView stops the descent and is tested like a leaf.
            if (child is ViewGroup && child !is RecyclerView) {
                exposeViews(child)
            } else if (isTracked(child) && isVisibleEnough(child)) {
                EventHandlerProvider.getInstance().getInstance(ViewExposureHandlerImpl::class.java)
                    .dealEvent(child)
            }
        }
    }

    fun reset() {
        recyclerViews.clear()
        activityRef.clear()
    }

    /**
     * view自己是否可见
     */
    private fun isVisibleEnough(view: View): Boolean {
        // Checks only the view's own flags and size, not its parents or its on-screen position: a
        // VISIBLE view with alpha 0.5 and size 100x0 fails on height.
        return view.visibility == View.VISIBLE && view.alpha > 0 && view.width > 0 && view.height > 0
    }

    private fun isTracked(view: View): Boolean {
        return EventTrackProvider.getInstance().trackConfig.exposureViewSet
            .contains(ViewUtil.resolveViewClass(view))
    }

    override fun queueIdle(): Boolean {
        activityRef.get()?.let {
            // With no content frame there is nothing to scan, and returning false still removes
            // the handler.
            val container = it.findViewById<FrameLayout>(android.R.id.content) ?: return false

            if (EventTrackProvider.getInstance().trackConfig.enableExposure){
                exposeRecyclerViews(container)
            }

            if (EventTrackProvider.getInstance().trackConfig.exposureViewSet.isNotEmpty()){
                exposeViews(container)
            }
        }

        return false
    }
}
