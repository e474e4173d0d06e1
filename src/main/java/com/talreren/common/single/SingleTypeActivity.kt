package com.talreren.common.single

import android.app.Activity

/**
 * Tells which open activities are of one page type, so that a newly opened page can close the
 * others of its type (see SingleTypeActivityHelper.finishActivities).
 */
interface SingleTypeActivity {

    fun isTargetActivity(activity: Activity): Boolean

    /** An instance already finishing is left alone. */
    fun shouldFinish(activity: Activity): Boolean = !activity.isFinishing && isTargetActivity(activity)
}
