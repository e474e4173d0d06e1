/*
 * Click listener that passes a click to onSingleClick only when more than intervalMillis have
 * passed since the last accepted click, and to onRapidClick otherwise.
 */
package com.talreren.common.utils

import android.os.SystemClock
import android.view.View

abstract class SingleClickListener(
    // 单位毫秒ms
    private val intervalMillis: Int = 1000
) : View.OnClickListener {

    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime > intervalMillis) {
            onSingleClick(v)
            // Only accepted clicks move the window, so a burst of rapid clicks does not extend it:
            // with 1000 ms, clicks at 5000, 5600 and 6001 are accepted, rapid and accepted.
            lastClickTime = now
        } else {
            onRapidClick(v)
        }
    }

    open fun onRapidClick(v: View) {}

    abstract fun onSingleClick(v: View)
}
