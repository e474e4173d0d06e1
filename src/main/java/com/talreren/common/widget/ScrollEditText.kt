/*
 * EditText that stops its parent from intercepting touches during a gesture once the text has more
 * lines than maxLines. This lets the field scroll instead of the parent.
 */
package com.talreren.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that keeps touch events from the parent while its content can scroll.
 */
class ScrollEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs) {
    private fun canScroll(): Boolean {
        // For example, 5 lines with maxLines 3 counts as scrollable.
        return lineCount > maxLines
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (canScroll()) {
            parent.requestDisallowInterceptTouchEvent(true)
            // Lets the parent intercept again once the finger lifts.
            if (event?.action == MotionEvent.ACTION_UP) {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onTouchEvent(event)
    }
}
