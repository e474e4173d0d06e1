/*
 * A seek bar that ignores a press landing away from its thumb, so only a drag started near the
 * thumb moves it. On each ACTION_DOWN it copies the thumb drawable's current bounds and tests the
 * touch against them. Returning false there declines the whole gesture. Every other event goes
 * straight to the standard seek bar handling.
 */
package com.talreren.common.widget.progress

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatSeekBar
import com.talreren.common.utils.ext.dpToPx

class CustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {
    private var thumbBounds: Rect? = null
    private var touchEnabled = true
    /** 是否响应thumb区域的点击,越过去点不响应*/
    var thumbTouchEnabled = true

    private fun isPointInThumb(x: Float, y: Float): Boolean {
        // Before any bounds are captured, every point counts as inside.
        val rect = thumbBounds ?: return true
        // Widened by 40 dp on the left and right only; the height stays the thumb's own.
        val compositeRect =
            Rect(rect.left - dpToPx(40), rect.top, rect.right + dpToPx(40), rect.bottom)
        return compositeRect.contains(x.toInt(), y.toInt())
    }

    /**
     * 按下时只在thumb附近才响应
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!touchEnabled) {
            return false
        }
        val x = ev.x
        val y = ev.y
        if (ev.action == MotionEvent.ACTION_DOWN && thumbTouchEnabled) {
            thumbBounds = thumb.bounds
            if (!isPointInThumb(x, y)) {
                return false
            }
        }

        return super.onTouchEvent(ev)
    }
}
