/*
 * Callback that recordFragment uses to record a fragment page view under its host activity. When
 * the fragment is attached, the cell goes straight to delayRecordPath with the host's runtime
 * class. When activity is null, registerFragmentCallback defers recording until a fragment view is
 * created.
 */
package com.talreren.autotrack.core.source.record

import androidx.fragment.app.Fragment
import com.talreren.autotrack.core.filter.bean.FilterElement
import com.talreren.autotrack.core.source.ext.toSourceCell

class RecordFragmentPathCallback(
    private val fragment: Fragment,
    private val recorder: AbsSourcePathRecorder
) : (FilterElement?) -> Unit {
    override fun invoke(element: FilterElement?) {
        val host = fragment.activity
        if (host != null) {
            val targetClz = host::class.java
            element?.apply { recorder.delayRecordPath(targetClz, element.toSourceCell(false), fragment) }
        } else {
            element?.apply { recorder.registerFragmentCallback(element, fragment) }
        }

    }
}
