/*
 * Inflates a fixed layout into this FrameLayout and caches child lookups by id, so repeated access
 * by id can skip findViewById.
 */
package com.talreren.message.ui.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talreren.message.R

class LoadingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {
    private val viewCache = mutableMapOf<Int, View?>()

    init {
        // With attachToRoot set to true, the layout's children become children of this frame.
        LayoutInflater.from(context).inflate(R.layout.x, this, true)
    }

    /**
     * 根据id获取View
     */
    fun getViewById(viewId: Int): View? {
        var view = viewCache[viewId]
        // Only non-null results are cached, so an id with no view is searched again on every call.
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    companion object
}
