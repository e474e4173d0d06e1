/*
 * Keeps one shared, in-memory stack of activities, reached through getInstance, where the most
 * recently pushed activity is reported as the top.
 */
package com.talreren.autotrack.core.cache

import android.app.Activity
import java.util.Stack

/**
 * Activity栈缓存
 */
class ActivityStack {
    companion object {
        @JvmStatic
        fun getInstance() = SingletonHolder.instance
    }

    private object SingletonHolder {
        val instance = ActivityStack()
    }

    // 用来存储所有 activity
    private var activities: Stack<Activity> = Stack()

    fun push(activity: Activity) {
        activities.add(activity)
    }

    fun size(): Int {
        return activities.size
    }

    fun getTopActivity(): Activity? {
        // The empty check comes first because lastElement throws on an empty stack, so callers get
        // null instead.
        return if (activities.isEmpty()) null else activities.lastElement()
    }

    /**
     * Removes only the first matching entry, so an activity pushed twice stays once.
     */
    fun remove(activity: Activity) {
        activities.remove(activity)
    }
}
