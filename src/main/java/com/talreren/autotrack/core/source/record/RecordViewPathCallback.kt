/*
 * Records a view click or an exposure, with isClick deciding whether the cell is click-flagged.
 * invoke can run on the recorder's executor thread, so it posts the work to the view and recording
 * happens on the UI thread.
 */
package com.talreren.autotrack.core.source.record

import android.app.Activity
import android.view.View
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.source.ext.toSourceCell

private class RecordViewPathCallback(
    private val clazz: Class<Activity>,
    private val isClick: Boolean,
    private val view: View,
    private val recorder: AbsSourcePathRecorder
) : (FilterElement?) -> Unit {
    override fun invoke(element: FilterElement?) {
        view.post { recordPosted(element, recorder, clazz, isClick, view) }
    }

    companion object {

        /**
         * Static helper, so the posted lambda captures only the values passed in; a null element
         * records nothing.
         */
        private fun recordPosted(
            element: FilterElement?,
            recorder: AbsSourcePathRecorder,
            clazz: Class<*>,
            isClick: Boolean,
            view: View
        ) {
            element?.apply {
                recorder.delayRecordPath(
                    clazz as Class<out Activity>,
                    element.toSourceCell(isClick),
                    view
                )
            }
        }
    }
}
