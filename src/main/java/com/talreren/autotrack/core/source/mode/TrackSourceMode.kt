package com.talreren.autotrack.core.source.mode

import com.talreren.autotrack.core.source.SourcePathRecorder
import com.talreren.autotrack.core.source.record.TrackSourceRecorder

/**
 * Default mode for SourcePathRecorder.sourceMode, returning TrackSourceRecorder.instance on
 * every call.
 */
class TrackSourceMode : ISourceMode {

    override fun getRecorder(): SourcePathRecorder {
        return TrackSourceRecorder.instance
    }

}
