package com.talreren.common.utils.ext

import android.os.SystemClock
import android.view.View
import com.talreren.common.R

/**
 * Click listener that drops taps coming within [intervalMs] of the last one it let through.
 */
fun View?.setDebounceClick(intervalMs: Long = 500, onClick: (View) -> Unit) {
    if (this == null) return
    setOnClickListener { view ->
        val last = view.getTag(R.id.common_debounce_click_time) as? Long ?: 0L
        val now = SystemClock.elapsedRealtime()
        if (last == 0L || now - last >= intervalMs) {
            view.setTag(R.id.common_debounce_click_time, now)
            onClick(view)
        }
    }
}

/**
 * Same as [setDebounceClick] with its default interval.
 */
fun View?.setDebounceClickListener(intervalMs: Long = 500, onClick: (View) -> Unit) =
    setDebounceClick(intervalMs, onClick)

/**
 * Same as [setDebounceClick] with its default interval (pay dialogs' name for it).
 */
fun View?.setOnThrottleClickListener(intervalMs: Long = 500, onClick: (View) -> Unit) =
    setDebounceClick(intervalMs, onClick)

/**
 * Same as [setDebounceClick] with its default interval (guide dialogs' name for it).
 */
fun View?.setDebouncedClickListener(intervalMs: Long = 500, onClick: (View) -> Unit) =
    setDebounceClick(intervalMs, onClick)
