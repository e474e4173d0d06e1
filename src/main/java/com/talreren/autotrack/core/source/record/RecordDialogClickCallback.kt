/*
 * Turns a dialog click element into a click-flagged SourceCell and passes it, with the dialog and
 * the given activity class, to delayRecordPath; a null element is ignored.
 */
package com.talreren.autotrack.core.source.record

import android.app.Activity
import android.app.Dialog
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.source.ext.toSourceCell

private class RecordDialogClickCallback(
    private val clazz: Class<Activity>,
    private val dialog: Dialog,
    private val recorder: AbsSourcePathRecorder
) : (FilterElement?) -> Unit {
    override fun invoke(element: FilterElement?) {
        element?.apply { recorder.delayRecordPath(clazz, element.toSourceCell(true), dialog) }
    }
}
