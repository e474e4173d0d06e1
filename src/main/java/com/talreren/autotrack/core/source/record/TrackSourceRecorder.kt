/*
 * Concrete recorder exposed as a single instance created on first access. Each cell that passes
 * match is appended to the shared path list through appendOpPath. The onSourceCellAdded hook adds
 * nothing.
 */
package com.talreren.autotrack.core.source.record

import android.app.Activity
import com.talreren.autotrack.core.source.entity.SourceCell
import kotlin.jvm.JvmStatic

class TrackSourceRecorder : AbsSourcePathRecorder() {

    companion object {
        @JvmStatic
        val instance: TrackSourceRecorder
            get() = SingletonHolder.instance
    }

    override fun recordOpPath(clazz: Class<out Activity>, sourceCell: SourceCell, obj: Any) {
        appendOpPath(clazz, sourceCell)
    }

    override fun onSourceCellAdded(sourceCell: SourceCell) {
        // no-op
    }

    /**
     * The JVM initializes this holder once, on first access to instance, so every caller gets the
     * same recorder without explicit locking.
     */
    private object SingletonHolder {
        val instance = TrackSourceRecorder()
    }
}
