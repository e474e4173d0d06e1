/*
 * Sets the spacing around each item of a linear RecyclerView. offset pads the two sides across the
 * scroll axis, and spacing is the gap after each item along it. Both start from dimension
 * resources. isVertical picks the axis. hasHeader gives adapter position 0 no space at all, and
 * isInset keeps the first item the same as the rest. Otherwise the first item also gets spacing on
 * its leading edge.
 */
package com.talreren.common.widget.linear_view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.common.R;

public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * These flags are plain public fields. Set them before the list is laid out, because
     * getItemOffsets reads them on every pass.
     */
    public boolean isVertical = true;
    public int offset;
    public int spacing;
    public boolean isInset;
    public boolean hasHeader;

    public LinearItemDecoration(Context context) {
        offset = context.getResources().getDimensionPixelSize(R.dimen.linear_item_offset);
        spacing = context.getResources().getDimensionPixelSize(R.dimen.linear_item_spacing);
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // If the view has no adapter position, RecyclerView.NO_POSITION is returned. That value is
        // never 0, so such a view gets the spacing of an ordinary item.
        int itemPosition = parent.getChildAdapterPosition(view);

        // HeaderView无ItemDecoration, 其余样式一致
        if (hasHeader) {
            // The header sits at adapter position 0 and gets no space. Every other item gets the
            // normal cross-axis offset plus trailing spacing.
            if (itemPosition == 0) {
                outRect.set(0, 0, 0, 0);
            } else if (!isVertical) {
                outRect.set(0, offset, spacing, offset);
            } else {
                outRect.set(offset, 0, offset, spacing);
            }
        } else {
            // 所有Item样式一致
            if (isInset) {
                if (!isVertical) {
                    outRect.set(0, offset, spacing, offset);
                } else {
                    outRect.set(offset, 0, offset, spacing);
                }
            } else {
                if (!isVertical) {
                    // Example with offset 16 and spacing 8, horizontal: item 0 gets (8,16,8,16)
                    // and later items get (0,16,8,16). The gap between neighbours stays 8 because
                    // only the trailing edge carries it.
                    if (itemPosition == 0) { // 首个Item额外加左间距
                        outRect.set(spacing, offset, spacing, offset);
                    } else {
                        outRect.set(0, offset, spacing, offset);
                    }
                } else {
                    if (itemPosition == 0) { // 首个Item额外加上间距
                        // Example with offset 16 and spacing 8, vertical: item 0 gets (16,8,16,8)
                        // and later items get (16,0,16,8). The top gap then matches the gaps
                        // between items.
                        outRect.set(offset, spacing, offset, spacing);
                    } else {
                        outRect.set(offset, 0, offset, spacing);
                    }
                }
            }
        }
    }
}
