/*
 * Receives callbacks from the click hook. View and dialog clicks go to handler objects from
 * EventHandlerProvider only when the tracking switch is on. Adapter item clicks only write a debug
 * log line.
 */
package com.talreren.autotrack.aop_impl.click

import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView

import com.talreren.autotrack.EventTrackProvider
import com.talreren.autotrack.core.event_handler.EventHandlerProvider
import com.talreren.autotrack.core.global.system_util.TrackLog
import com.talreren.autotrack.core.internal.aop.click.AopViewClickProxy
import com.talreren.autotrack.handler.DialogClickHandlerImpl
import com.talreren.autotrack.handler.ViewClickHandlerImpl

/**
 * Forwards view and dialog clicks to their handlers, but only while trackConfig.enableTrack is
 * on; the handler is looked up by class on every click.
 */
class EventViewClickAop : AopViewClickProxy {

    override fun onViewClick(view: View) {
        EventTrackProvider.getInstance().run {
            if (trackConfig.enableTrack) {
                // The clicked view is passed as is, and the handler alone decides what event it
                // becomes.
                EventHandlerProvider.getInstance().getInstance(ViewClickHandlerImpl::class.java)
                    .dealEvent(view)
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int) {
        // No event is produced for list item clicks; only the position reaches the debug log.
        TrackLog.debugTagged("EventViewClickAop"," position："+position)
    }

    override fun onDialogClick(dialog: DialogInterface, which: Int) {
        EventTrackProvider.getInstance().run {
            if (trackConfig.enableTrack) {
                EventHandlerProvider.getInstance().getInstance(DialogClickHandlerImpl::class.java)
                        .dealEvent(dialog, which)
            }
        }
    }
}
