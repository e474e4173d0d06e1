/*
 * Keeps one shared map from an activity key to a popup window, and can drop that activity's entry.
 */
package com.talreren.autotrack.core.cache

import android.app.Activity
import android.util.ArrayMap
import android.widget.PopupWindow
import com.talreren.autotrack.core.global.ext.getClassName

/**
 * PopupWindow缓存
 */
class PopupWindowCache {
    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = PopupWindowCache()
    }

    /**
     * Keyed by getClassName of the activity, so a new popup under the same key replaces the old
     * one.
     */
    val popupWindows: ArrayMap<String, PopupWindow> = ArrayMap()

    fun remove(activity: Activity) {
        popupWindows.remove(activity.getClassName())
    }
}
