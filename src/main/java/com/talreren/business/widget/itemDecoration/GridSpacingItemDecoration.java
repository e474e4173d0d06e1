/*
 * Sets the offsets of each item in a RecyclerView. setSpacing fills the inner offsets used for
 * every item. Once setEdgeSpacing has been called, getItemOffsets finds the item's column and row
 * from the GridLayoutManager's span lookup, or treats any other layout as a single column, and
 * puts edge values on the sides that touch the border. Both setters return this, so they can be
 * chained before the decoration is added.
 */
package com.talreren.business.widget.itemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of grid (and one-column list) items: every item gets left/right/top/bottom offsets;
 * setEdgeSpacing replaces the left offset of the first column, the right one of the last column and
 * the top one of the first row.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int right;
    private int top;
    private int bottom;

    private boolean hasEdgeSpacing;
    private int edgeLeft;
    private int edgeRight;
    private int edgeTop;

    /**
     * horizontal between neighbouring columns, vertical above each row.
     */
    public GridSpacingItemDecoration setSpacing(int horizontal, int vertical) {
        // Splits the gap so two neighbours add up to it: for example, 15 gives left 7 and right 8,
        // so the gap between two columns is 8 + 7 = 15.
        return setSpacing(horizontal / 2, horizontal - horizontal / 2, vertical, 0);
    }

    public GridSpacingItemDecoration setSpacing(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        return this;
    }

    public GridSpacingItemDecoration setEdgeSpacing(int left, int right, int top) {
        hasEdgeSpacing = true;
        edgeLeft = left;
        edgeRight = right;
        edgeTop = top;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The inner values go in first; the code below overwrites only the sides that touch the
        // border.
        outRect.set(left, top, right, bottom);
        if (!hasEdgeSpacing) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        // Items being removed or not yet bound have NO_POSITION and keep the inner offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        int spanIndex = 0;
        int row = position;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            spanCount = grid.getSpanCount();
            // The span lookup accounts for items that span several columns, so row is the span
            // group index and not position / spanCount.
            spanIndex = lookup.getSpanIndex(position, spanCount);
            row = lookup.getSpanGroupIndex(position, spanCount);
            // An item ends its row when its last span reaches the count: with spanCount 3, index 1
            // and size 2, 1 + 2 = 3, so it gets edgeRight.
            if (spanIndex + lookup.getSpanSize(position) >= spanCount) {
                outRect.right = edgeRight;
            }
        } else {
            // Any other layout manager counts as one column: every item touches both sides, and
            // row stays the position, so only position 0 gets edgeTop.
            outRect.right = edgeRight;
        }
        if (spanIndex == 0) {
            outRect.left = edgeLeft;
        }
        if (row == 0) {
            outRect.top = edgeTop;
        }
    }
}
