/*
 * Debounces clicks. A click goes to onSafeClick only when more than clickInterval milliseconds
 * have passed since the last accepted click; otherwise it goes to onFastClick.
 */
package com.talreren.lib.zaui.tablayout.interf

import android.view.View

import java.util.Calendar

/**
 * 防抖
 *
 * @property clickInterval 单位毫秒 : 间隔时间
 */
abstract class ZClickListener(clickInterval: Long = 1000L) : View.OnClickListener {
    private var lastClickTime = 0L // 上次点击时间

    var clickInterval = clickInterval

    /**
     * 防抖点击方法
     */
    override fun onClick(view: View?) {
        val calendar = Calendar.getInstance()
        val currentClickTime = calendar.timeInMillis
        if (currentClickTime - lastClickTime > clickInterval) {
            // Only accepted clicks reset the timer, so rapid taps don't push the next accepted
            // click further out.
            lastClickTime = currentClickTime
            onSafeClick(view)
        } else {
            onFastClick(view)
        }
    }

    protected abstract fun onSafeClick(view: View?)

    protected abstract fun onFastClick(view: View?)
}
