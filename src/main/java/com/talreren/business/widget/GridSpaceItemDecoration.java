/*
 * Grid decoration that splits the horizontal spacing between neighbouring columns so each cell
 * gets the same total side inset, and adds rowSpacing above every row but the first.
 */
package com.talreren.business.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public int rowSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int spacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and
        // 20/0: neighbours meet with a 30 px gap and each cell gives up 20 px.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;

        // Positions below spanCount form the first row.
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
