/*
 * Sets per-item offsets for grid-style RecyclerViews: outer edge margins on the outside of the
 * grid and spacing between neighbours. Column and row are derived from the adapter position and
 * the span count of a GridLayoutManager or StaggeredGridLayoutManager, which assumes each item
 * occupies one span. The five public fields are read on each getItemOffsets call, so a change
 * takes effect the next time offsets are computed.
 */
package com.talreren.common.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class GridSpaceDecoration : RecyclerView.ItemDecoration() {
    /**
     * Gap between adjacent items. Each side of an inner border receives half, so two neighbours
     * together give the full value, e.g. spacing 20 gives 10 + 10.
     */
    var spacing = 0
    var edgeLeft = 0
    var edgeTop = 0
    var edgeRight = 0
    var edgeBottom = 0

    private fun getSpanCount2(parent: RecyclerView): Int {
        // Stays -1 when the layout manager is neither grid type.
        var spanCount = -1
        val layoutManager = parent.layoutManager
        if (layoutManager is GridLayoutManager) {
            spanCount = layoutManager.spanCount
        } else if (layoutManager is StaggeredGridLayoutManager) {
            spanCount = layoutManager.spanCount
        }
        return spanCount
    }

    private fun isFirstColumn(position: Int, spanCount: Int): Boolean {
        return position % spanCount == 0
    }

    private fun isLastColumn(position: Int, spanCount: Int): Boolean {
        return (position + 1) % spanCount == 0
    }

    private fun isValidPosition(position: Int, count: Int): Boolean {
        return position in 0 until count
    }

    /**
     * Example: 7 items in 3 spans leave 1 item in the last row, which starts at position 6. With 6
     * items the remainder 0 means a full last row, starting at position 3.
     */
    private fun isLastRow(position: Int, spanCount: Int, itemCount: Int): Boolean {
        var lastRowCount = itemCount % spanCount
        if (lastRowCount == 0) {
            lastRowCount = spanCount
        }
        val lastRowStartPosition = itemCount - lastRowCount
        return position >= lastRowStartPosition
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val itemViewPos = parent.getChildAdapterPosition(view)
        val spanCount = getSpanCount2(parent)

        // firstColumn左边Space
        if (isFirstColumn(itemViewPos, spanCount)) {
            outRect.left = edgeLeft
            // In a single-span grid an item is both first and last column, so it takes both
            // horizontal edges.
            outRect.right = if (isLastColumn(itemViewPos, spanCount)) edgeRight else spacing / 2
        } else if (isLastColumn(itemViewPos, spanCount)) {
            // lastColumn右边Space
            outRect.left = spacing / 2
            outRect.right = edgeRight
        } else { // 中间
            outRect.left = spacing / 2
            outRect.right = spacing / 2
        }

        // 第一行上面Space
        if (isValidPosition(itemViewPos, spanCount)) {
            outRect.top = edgeTop
            // When the grid has only one row, an item is first and last row at once and takes both
            // vertical edges.
            outRect.bottom = if (isLastRow(itemViewPos, spanCount, parent.adapter!!.itemCount)) edgeBottom else spacing / 2
        } else if (isLastRow(itemViewPos, spanCount, parent.adapter!!.itemCount)) {
            // 最后一行下面Space
            outRect.top = spacing / 2
            outRect.bottom = edgeBottom
        } else { // 中间
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        }
    }
}
