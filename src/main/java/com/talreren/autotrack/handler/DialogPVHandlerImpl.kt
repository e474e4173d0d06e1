/*
 * Reports Dialog exposures, building the filter element with FilterElementGenerator.dialogPv;
 * since the target is a Dialog, the base class records its source path through recordDialogPath.
 */
package com.talreren.autotrack.handler

import android.app.Dialog
import com.talreren.autotrack.core.event_handler.FilterElementGenerator
import com.talreren.autotrack.core.filter.bean.FilterElement

/**
 * 弹窗曝光事件的处理
 */
class DialogPVHandlerImpl : AbsEventHandler<Dialog>() {
    override fun createFilterElement(target: Dialog, vararg params: Any?): FilterElement {
        return FilterElementGenerator.dialogPv(target)
    }

    override val eventType: EventType
        get() = EventType.Exposure

}
