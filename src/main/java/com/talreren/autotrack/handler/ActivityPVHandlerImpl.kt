/*
 * Reports Activity page exposures: the filter element comes from
 * FilterElementGenerator.activityPv, and eventType is always Exposure, so the base class selects
 * action type one.
 */
package com.talreren.autotrack.handler

import android.app.Activity
import com.talreren.autotrack.core.event_handler.FilterElementGenerator
import com.talreren.autotrack.core.filter.bean.FilterElement

/**
 * Activity页面曝光事件的处理
 */
class ActivityPVHandlerImpl : AbsEventHandler<Activity>() {
    override fun createFilterElement(target: Activity, vararg params: Any?): FilterElement {
        return FilterElementGenerator.activityPv(target)
    }

    override val eventType: EventType
        get() = EventType.Exposure

}
