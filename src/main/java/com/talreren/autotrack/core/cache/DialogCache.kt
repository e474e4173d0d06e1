/*
 * Keeps one shared map from an activity key to a dialog, and can drop the entry for a given
 * activity.
 */
package com.talreren.autotrack.core.cache

import android.app.Activity
import android.app.Dialog
import android.util.ArrayMap
import com.talreren.autotrack.core.global.ext.getClassName

/**
 * Dialog缓存
 */
class DialogCache {
    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = DialogCache()
    }

    /**
     * Keyed by the activity's getClassName value, so each key holds at most one dialog.
     */
    val dialogs: ArrayMap<String, Dialog> = ArrayMap()

    fun remove(activity: Activity) {
        dialogs.remove(activity.getClassName())
    }
}
