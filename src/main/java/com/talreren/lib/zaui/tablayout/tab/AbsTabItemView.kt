/*
 * Base view for one tab. Subclasses supply the title view, an optional icon view, an optional
 * red-dot view, and the selected and unselected icon resources. This class reports the start of
 * every touch to ZTabLayout and then passes the event on to normal touch handling.
 */
package com.talreren.lib.zaui.tablayout.tab

import android.content.Context
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.talreren.lib.zaui.tablayout.ZTabLayout
import com.talreren.lib.zaui.tablayout.view.RedDotView

abstract class AbsTabItemView @JvmOverloads constructor(
    context: Context
) : ConstraintLayout(context), ITabView {

    abstract var textTitle: String
    abstract val titleView: TextView
    abstract val iconView: ImageView?
    abstract val redDotView: RedDotView?
    @get:DrawableRes
    abstract var tabSelectedIcon: Int?
    @get:DrawableRes
    abstract var tabUnselectedIcon: Int?

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN sets the dragging flag; a null event compares unequal here and is
        // simply passed on to super.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            ZTabLayout.setTabDragging(true)
        }
        return super.onTouchEvent(event)
    }
}
