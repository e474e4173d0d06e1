/*
 * Wraps LogUtils with the default tag ZAAutoTrack. Debug maps to debug, but warn and error log at
 * the info and warn levels.
 */
package com.talreren.autotrack.core.global.system_util

import com.talreren.log.LogUtils

internal object TrackLog{

    fun debug(info:String){
        LogUtils.debug("ZAAutoTrack",info)
    }

    fun debugTagged(tag:String,info:String){
        LogUtils.debug(tag,info)
    }

    fun warn(info:String){
        LogUtils.info("ZAAutoTrack",info)
    }

    fun warnTagged(tag:String,info:String){
        LogUtils.info(tag,info)
    }

    fun error(info:String){
        LogUtils.warn("ZAAutoTrack",info)
    }
}
