/*
 * Triggers a device vibration of a given length, 250 ms by default, using an Activity to reach the
 * system service.
 */
package com.talreren.common.utils

import android.app.Activity
import android.content.Context
import android.os.Vibrator

object VibratorUtil {

    /**
     * 震动
     * @param activity Activity
     * @param milliseconds Long
     */
    fun vibrate(activity: Activity, milliseconds: Long = 250) {
        try {
            // The safe cast yields null when the service is absent or of another type, and then
            // nothing happens; any exception is printed rather than thrown.
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            vibrator?.vibrate(milliseconds)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
