/*
 * Uploads logs for the day that follows the last recorded crash, or otherwise asks the server
 * whether an upload is wanted.
 */
package com.talreren.common.framework.datasystem.loggo

import com.talreren.common.framework.use_case.UseCase
import com.talreren.lib.qms.crash_log.CrashHelper
import com.talreren.log.LogUtils

class CheckUploadUseCase : UseCase<Void?>() {
    override fun exe(): Void? {
        try {
            val crashTime = CrashHelper.getLastCrashTime()
            // A crash time of 0 or less is read as no crash.
            val isCrashed = crashTime > 0
            LogUtils.info("LOGGO_BUSINESS", "检测上次是否奔溃: $isCrashed")
            if (isCrashed) {
                // The window runs from crashTime to crashTime plus 86,400,000 ms minus 1;
                // uploadLogs then widens it to whole days.
                ZALoggoHelper.uploadLogs(crashTime, crashTime + (24 * 60 * 60 * 1000) - 1)
            } else {
                //检测是否需要上传
                ZALoggoHelper.checkNeedUpload()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
