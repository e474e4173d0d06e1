/*
 * Finishes the open activities of a given class that shouldFinish accepts, taking them from
 * ActivityManager's list for that class; nothing happens when that list is empty.
 */
package com.talreren.common.single

import android.app.Activity
import com.talreren.base.ActivityManager
import com.talreren.base.util.CollectionUtils

abstract class SingleTypeActivityHelper : SingleTypeActivity {

    fun finishActivities(cls : Class<*>) {
        val list : List<Activity>  = ActivityManager.getInstance().getActivities(cls)
        if (CollectionUtils.isNotEmpty(list)) {
            for (activity in list) {
                if (shouldFinish(activity)) {
                    activity.finish()
                }
            }
        }
    }
}
