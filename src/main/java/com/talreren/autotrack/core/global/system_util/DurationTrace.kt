/*
 * Measures the milliseconds between a start and an end call that share a section flag. The result
 * is logged under the TrackDuration tag, and only while tracking is enabled.
 */
package com.talreren.autotrack.core.global.system_util

import com.talreren.autotrack.core.provider.TrackConfigurationProvider
import java.util.concurrent.ConcurrentHashMap

internal object DurationTrace{

    private val startTimes = ConcurrentHashMap<String, Long>()

    fun start(sectionFlag: String) {
        if (TrackConfigurationProvider.enabled)
            startTimes[sectionFlag] = System.currentTimeMillis()
    }

    fun end(sectionFlag: String, duration: String? = "") {
        if (TrackConfigurationProvider.enabled){
            // An end with no matching start logs nothing, and a repeated start overwrites the
            // earlier time. Removing the entry lets the flag be timed again.
            startTimes[sectionFlag]?.let {
                TrackLog.warnTagged("TrackDuration","flag $sectionFlag : $duration cost ${System.currentTimeMillis() - it}")
                startTimes.remove(sectionFlag)
            }
        }

    }
}
