/*
 * Reports View clicks through FilterElementGenerator.viewClickEvent as Click events, which selects
 * action type two and builds the source cell with its click flag set.
 */
package com.talreren.autotrack.handler

import android.view.View
import com.talreren.autotrack.core.event_handler.FilterElementGenerator
import com.talreren.autotrack.core.filter.bean.FilterElement

/**
 * View点击事件的处理
 */
class ViewClickHandlerImpl : AbsEventHandler<View>() {
    override fun createFilterElement(target: View, vararg params: Any?): FilterElement {
        return FilterElementGenerator.viewClickEvent(target)
    }

    override val eventType: EventType
        get() = EventType.Click

}
