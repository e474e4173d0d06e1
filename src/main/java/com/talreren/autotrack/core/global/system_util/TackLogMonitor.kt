/*
 * Reports text to DataSystem under auto_track at level 6 by default, prefixed with a log version
 * line.
 */
package com.talreren.autotrack.core.global.system_util

import com.talreren.lib.datasystem.DataSystem

internal object TackLogMonitor{
    fun report(info:String, level:Int = 6){
        DataSystem.newNamedCodeBuilder(
            "auto_track"
        ).level(level)
            .report("LogVersion:0.0.3\n$info")
    }

}
