/*
 * Records a popup window page view by turning a non-null element into a non-click SourceCell and
 * passing it with the popup to delayRecordPath under the given activity class; null does nothing.
 */
package com.talreren.autotrack.core.source.record

import android.app.Activity
import android.widget.PopupWindow
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.source.ext.toSourceCell

private class RecordPopPathCallback(
    private val clazz: Class<Activity>,
    private val popupWindow: PopupWindow,
    private val recorder: AbsSourcePathRecorder
) : (FilterElement?) -> Unit {

    override fun invoke(element: FilterElement?) {
        element?.apply { recorder.delayRecordPath(clazz, element.toSourceCell(false), popupWindow) }
    }
}
