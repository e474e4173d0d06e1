/*
 * A RecyclerView that keeps its parent from intercepting its touches and reports full top and zero
 * bottom fading-edge strength.
 */
package com.talreren.common.widget.recycler_view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 *名字：拦截recyclerview的事件的recyclerview
 */
class InterceptRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    RecyclerView(context, attrs, defStyleAttr) {
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Repeated on every event, so the parent does not intercept gestures delivered to this
        // list.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }


    override fun getBottomFadingEdgeStrength(): Float  = 0f

    override fun getTopFadingEdgeStrength(): Float = 1f
}
