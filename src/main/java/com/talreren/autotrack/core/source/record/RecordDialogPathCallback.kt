/*
 * Records a dialog page view by turning a non-null element into a non-click SourceCell and passing
 * it to delayRecordPath with the dialog interface under the given activity class; null is dropped.
 */
package com.talreren.autotrack.core.source.record

import android.app.Activity
import android.content.DialogInterface
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.source.ext.toSourceCell

private class RecordDialogPathCallback(
    private val clazz: Class<Activity>,
    private val dialogInterface: DialogInterface,
    private val recorder: AbsSourcePathRecorder
) : (FilterElement?) -> Unit {
    override fun invoke(element: FilterElement?) {
        element?.apply { recorder.delayRecordPath(clazz, element.toSourceCell(false), dialogInterface) }
    }
}
