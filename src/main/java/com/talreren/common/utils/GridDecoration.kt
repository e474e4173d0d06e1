/*
 * Offsets come from each child's adapter position and the GridLayoutManager's span count, with 1
 * for any other layout manager; onDraw paints a gap-sized strip right of and above every visible
 * child. Both gaps are rounded to whole pixels once, using the system density when context is
 * null.
 */
package com.talreren.common.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid gaps of [horizontalDp] between columns and [verticalDp] between rows, painted in [color].
 * Each cell takes its share of the column gaps so all cells keep the same width.
 */
class GridDecoration(context: Context?, color: Int, horizontalDp: Float, verticalDp: Float) :
    RecyclerView.ItemDecoration() {

    private val density = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics.density
    private val horizontal = (horizontalDp * density + 0.5f).toInt()
    private val vertical = (verticalDp * density + 0.5f).toInt()
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        // A child reported at position -1, as while it is being removed, keeps zero offsets.
        if (position < 0) return
        val column = position % spanCount
        // With 3 columns and a 12 px gap, columns 0, 1 and 2 get left/right 0/8, 4/4 and 8/0: each
        // cell gives up 8 px, and neighbouring insets add up to 12.
        outRect.left = column * horizontal / spanCount
        outRect.right = horizontal - (column + 1) * horizontal / spanCount
        outRect.top = if (position >= spanCount) vertical else 0
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val right = child.right + params.rightMargin
            canvas.drawRect(right.toFloat(), child.top.toFloat(), (right + horizontal).toFloat(), child.bottom.toFloat(), paint)
            val top = child.top - params.topMargin
            canvas.drawRect(child.left.toFloat(), (top - vertical).toFloat(), child.right.toFloat(), top.toFloat(), paint)
        }
    }
}
