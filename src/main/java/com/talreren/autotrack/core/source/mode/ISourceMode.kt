/*
 * Strategy supplying the recorder returned by SourcePathRecorder.getRecorder.
 */
package com.talreren.autotrack.core.source.mode

import com.talreren.autotrack.core.source.SourcePathRecorder

interface ISourceMode {
    fun getRecorder(): SourcePathRecorder
}
