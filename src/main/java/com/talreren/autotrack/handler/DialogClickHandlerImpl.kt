/*
 * Handles dialog button clicks as Click events. A FilterElement is built only when exactly one Int
 * parameter is passed, as in dealEvent(dialog, which); any other parameters yield null and no
 * report.
 */
package com.talreren.autotrack.handler

import android.content.DialogInterface
import com.talreren.autotrack.core.event_handler.FilterElementGenerator
import com.talreren.autotrack.core.filter.bean.FilterElement

/**
 * Dialog点击事件的处理
 */
class DialogClickHandlerImpl : AbsEventHandler<DialogInterface>() {
    override fun createFilterElement(target: DialogInterface, vararg params: Any?): FilterElement? {
        if (params.size == 1 && params[0] is Int) {
            return FilterElementGenerator.dialogClick(target, params[0] as Int)
        }
        return null
    }

    override val eventType: EventType
        get() = EventType.Click

}
