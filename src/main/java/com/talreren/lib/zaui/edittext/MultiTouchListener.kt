/*
 * Lets an input that exceeds its max lines scroll inside a scrolling parent by asking the parent
 * not to intercept touches until ACTION_UP. Returning false leaves the event to normal handling.
 */
package com.talreren.lib.zaui.edittext

import android.view.MotionEvent
import android.view.View

class MultiTouchListener : View.OnTouchListener{
    lateinit var multi: InputItemViewWithMulti
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val navigationBar = multi.checkExceededLines(multi, multi.editText)
        if (navigationBar) {
            multi.parent.requestDisallowInterceptTouchEvent(true)
            when (event?.action) {
                MotionEvent.ACTION_UP -> multi.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return false
    }
}
