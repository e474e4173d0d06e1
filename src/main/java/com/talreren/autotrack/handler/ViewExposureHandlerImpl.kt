/*
 * Reports View exposures through FilterElementGenerator.viewExposure. It shares the View target
 * type with ViewClickHandlerImpl and differs only in the generator and in eventType being
 * Exposure.
 */
package com.talreren.autotrack.handler

import android.view.View
import com.talreren.autotrack.core.event_handler.FilterElementGenerator
import com.talreren.autotrack.core.filter.bean.FilterElement

/**
 * View曝光事件的处理
 */
class ViewExposureHandlerImpl : AbsEventHandler<View>() {
    override fun createFilterElement(target: View, vararg params: Any?): FilterElement {
        return FilterElementGenerator.viewExposure(target)
    }

    override val eventType: EventType
        get() = EventType.Exposure

}
