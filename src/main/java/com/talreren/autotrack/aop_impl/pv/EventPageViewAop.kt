/*
 * Turns popup, dialog and fragment show callbacks into page-view events while exposure tracking is
 * on. Each event goes to its matching handler from EventHandlerProvider. A visibility-hint call
 * fires and records the time for the fragment's class name. A later un-hide of that class fires
 * only if more than one second has passed since that record. This keeps the two callbacks from
 * counting one exposure twice.
 */
package com.talreren.autotrack.aop_impl.pv

import android.app.Dialog
import android.util.LruCache
import android.widget.PopupWindow

import androidx.fragment.app.Fragment

import com.talreren.autotrack.EventTrackProvider
import com.talreren.autotrack.core.event_handler.EventHandlerProvider
import com.talreren.autotrack.core.global.ext.getClassName
import com.talreren.autotrack.core.internal.aop.pv.AopPageViewProxy
import com.talreren.autotrack.handler.DialogPVHandlerImpl
import com.talreren.autotrack.handler.FragmentPVHandlerImpl
import com.talreren.autotrack.handler.PopupWindowPVHandlerImpl

class EventPageViewAop : AopPageViewProxy {
    /**
     * 记录Fragment最近一次曝光的时间，用于Fragment曝光埋点去重处理
     */
    private var lastViewTimes = LruCache<String, Long>(8)

    override fun onPopShow(popupWindow: PopupWindow) {
        EventTrackProvider.getInstance().run {
            if (trackConfig.enableExposure) {
                EventHandlerProvider.getInstance().getInstance(PopupWindowPVHandlerImpl::class.java)
                    .dealEvent(popupWindow)
            }
        }
    }

    override fun onDialogShow(dialog: Dialog) {
        EventTrackProvider.getInstance().run {
            if (trackConfig.enableExposure) {
                EventHandlerProvider.getInstance().getInstance(DialogPVHandlerImpl::class.java)
                    .dealEvent(dialog)
            }
        }
    }

    override fun onHiddenChanged(fragment: Fragment, hidden: Boolean) {
        if (!hidden && EventTrackProvider.getInstance().trackConfig.enableExposure) {
            // A missing entry becomes 0L, so the gap is the full current time and the event fires.
            val lastViewTime = lastViewTimes.get(fragment.getClassName()) ?: 0L
            // Example: stamp at 10,000 ms and un-hide at 10,600 gives 600, which is not over 1000,
            // so it is skipped; at 11,200 it fires. A gap of exactly 1000 is also skipped.
            if (System.currentTimeMillis() - lastViewTime > 1000) {
                EventHandlerProvider.getInstance().getInstance(FragmentPVHandlerImpl::class.java)
                    .dealEvent(fragment)
            }
        }
    }

    override fun onFragmentVisibleHint(fragment: Fragment, isVisibleToUser: Boolean) {
        if (isVisibleToUser && EventTrackProvider.getInstance().trackConfig.enableExposure) {
            // Only this path writes the stamp. Repeated un-hides without a new hint are therefore
            // not deduplicated against each other.
            lastViewTimes.put(fragment.getClassName(), System.currentTimeMillis())
            EventHandlerProvider.getInstance().getInstance(FragmentPVHandlerImpl::class.java)
                .dealEvent(fragment)
        }
    }

    override fun onPopDismiss(popupWindow: PopupWindow) {

    }

    override fun onDialogDismiss(dialog: Dialog) {

    }
}
