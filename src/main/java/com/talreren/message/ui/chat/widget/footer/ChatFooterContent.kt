/*
 * Inflates a footer layout into this FrameLayout and hands out its child views through a lookup
 * that remembers each findViewById result by id. The expression panel getter reads through that
 * lookup, so repeated access skips the hierarchy search after the first hit.
 */
package com.talreren.message.ui.chat.widget.footer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.talreren.message.R
import com.talreren.message.ui.chat.widget.album.AlbumLayout
import com.talreren.message.ui.chat.widget.expression.ExpressionLayout

class ChatFooterContent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Maps view ids to views already found; only non-null results are stored, so an id with no
     * matching child is searched for again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Returns the stored view when present, otherwise searches the inflated children and stores a
     * hit; returns null when no child has the id.
     */
    fun findCachedView(viewId: Int): View? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view
    }

    val expressionLayout: ExpressionLayout?
        get() = findCachedView(R.id.E) as ExpressionLayout?

    val albumLayout: AlbumLayout?
        get() = null

    init {
        // Runs during construction, so the footer children exist before any lookup through
        // findCachedView.
        LayoutInflater.from(context).inflate(R.layout.Y, this)
    }
}
