/*
 * Hides or shows the soft keyboard through the context's InputMethodManager and returns the
 * manager's boolean result. The Activity form goes through its focused view and returns false when
 * nothing has focus.
 */
package com.talreren.common.utils.ext

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.jetbrains.anko.inputMethodManager

/**
 * 关闭键盘
 */
fun Activity.hideKeyboard(): Boolean = currentFocus?.hideKeyboard() ?: false

/**
 * 关闭键盘
 */
fun View.hideKeyboard(): Boolean {
    return context.inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * 显示键盘
 */
fun View.showKeyboard(): Boolean {
    return context.inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED)
}
