/*
 * Reports PopupWindow exposures via FilterElementGenerator.popupWindowPv; a PopupWindow is not a
 * Dialog, so the base class records its source path through dispatchRecord.
 */
package com.talreren.autotrack.handler

import android.widget.PopupWindow
import com.talreren.autotrack.core.event_handler.FilterElementGenerator
import com.talreren.autotrack.core.filter.bean.FilterElement

/**
 * 弹窗曝光事件的处理
 */
class PopupWindowPVHandlerImpl : AbsEventHandler<PopupWindow>() {
    override val eventType: EventType
        get() = EventType.Exposure

    override fun createFilterElement(target: PopupWindow, vararg params: Any?): FilterElement?  = FilterElementGenerator.popupWindowPv(target)
}
