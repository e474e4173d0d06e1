/*
 * Defines the recorder contract and a companion that looks up the recorder through a replaceable
 * mode. The companion also schedules match callbacks, running them either at once or after a delay
 * on the main thread.
 */
package com.talreren.autotrack.core.source

import android.app.Activity
import androidx.fragment.app.Fragment
import com.talreren.autotrack.core.global.GlobalCoroutine
import com.talreren.autotrack.core.source.entity.SourceCell
import com.talreren.autotrack.core.source.mode.ISourceMode
import com.talreren.autotrack.core.source.mode.TrackSourceMode
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

interface SourcePathRecorder {
    fun recordFragment(fragment: Fragment)
    fun recordActivity(activity: Activity)
    fun getCells(): MutableList<SourceCell>
    fun getExecutor(): ExecutorService

    companion object {

        /**
         * Mutable and read on every getRecorder call, so assigning a different mode changes which
         * recorder later callers receive.
         */
        var sourceMode: ISourceMode = TrackSourceMode()

        fun getRecorder(): SourcePathRecorder = sourceMode.getRecorder()

        /**
         * Element cells run the callback at once; all others run it after [delay] ms.
         */
        fun match(sourceCell: SourceCell, delay: Long = 100L, function: (() -> Unit)? = null) {
            if (sourceCell.type == SourceCell.TYPE_ELEMENT) {
                function?.invoke()
            } else {
                delayMatch(delay, function)
            }
        }

        /**
         * Returns at once; the callback runs later on the main thread, and delay suspends rather
         * than blocking that thread. A null callback only waits.
         */
        fun delayMatch(delay: Long, sourceCallback: (() -> Unit)?) {
            GlobalCoroutine.getCoroutineScope().launch(Dispatchers.Main.immediate) {
                delay(delay)
                sourceCallback?.invoke()
            }
        }

    }
}
