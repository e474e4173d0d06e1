/*
 * Keeps one shared map holding at most one fragment per activity key, taken from getClassName.
 * Fragments implementing IgnoreInterface are never stored or cleared. put overwrites the entry,
 * remove clears it unconditionally, and removeIfMatch clears it only when the given fragment is
 * the one stored.
 */
package com.talreren.autotrack.core.cache

import android.app.Activity
import android.util.ArrayMap
import androidx.fragment.app.Fragment
import com.talreren.autotrack.core.global.ext.getClassName
import com.talreren.autotrack.core.ignore.IgnoreInterface

/**
 * Fragment缓存
 */
class FragmentCache {
    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = FragmentCache()
    }

    val fragments: ArrayMap<String, Fragment> = ArrayMap()

    /**
     * A second put for the same activity key replaces the first fragment, so only the latest one
     * is kept.
     */
    fun put(activity: Activity, fragment: Fragment) {
        if (fragment !is IgnoreInterface) {
            fragments[activity.getClassName()] = fragment
        }
    }

    fun remove(activity: Activity) {
        fragments.remove(activity.getClassName())
    }

    /**
     * Lets a departing fragment clear its entry without erasing a newer fragment already stored
     * under the same key.
     */
    fun removeIfMatch(activity: Activity, fragment: Fragment) {
        if (fragment !is IgnoreInterface) {
            val cachedFragment = fragments[activity.getClassName()]
            if (cachedFragment != null && cachedFragment == fragment) {
                fragments.remove(activity.getClassName())
            }
        }
    }
}
