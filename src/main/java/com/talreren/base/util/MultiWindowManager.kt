/*
 * Caches whether an activity shows in a reduced window, detected only on ROMs that RomUtils
 * reports as OPPO. checkOnce runs detection once, updateMultiWindowState reruns it on demand, and
 * isMultiWindow returns the cached result, false until detection sets it.
 */
package com.talreren.base.util

import android.os.Build
import com.talreren.base.frame.activity.BaseActivity

class MultiWindowManager {
    private var checked = false

    private var multiWindow = false

    fun updateMultiWindowState(activity: BaseActivity) {
        checked = true
        val rom = RomUtils.getRom()
        when (rom.type) {
            RomUtils.RomType.OPPO -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val currentWindowMetrics =
                        activity.window.windowManager.currentWindowMetrics
                    val maximumWindowMetrics =
                        activity.window.windowManager.maximumWindowMetrics
                    val screenHeight =
                        currentWindowMetrics.bounds.height()
                    val screenWidth =
                        currentWindowMetrics.bounds.width()
                    val orgHeight =
                        maximumWindowMetrics.bounds.height()
                    val orgWidth =
                        maximumWindowMetrics.bounds.width()
                    // True only when neither height nor width matches the maximum and the system
                    // multi-window flag is off; e.g. 1080x1200 against 1080x2400 matches width,
                    // giving false.
                    multiWindow =
                        !(screenHeight == orgHeight ||
                                screenWidth == orgWidth ||
                                activity.isInMultiWindowMode)
                } else {
                    multiWindow = false
                }


            }
            else -> {}
        }
    }

    fun checkOnce(activity: BaseActivity) {
        if (!checked) {
            checked = true
            updateMultiWindowState(activity)
        }
    }

    fun isMultiWindow(): Boolean {
        return multiWindow
    }
}
