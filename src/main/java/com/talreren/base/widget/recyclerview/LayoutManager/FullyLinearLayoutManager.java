/*
 * Measures a linear RecyclerView by measuring every item once in onMeasure: along the orientation
 * it adds item sizes, across it takes the size of item 0, and then an EXACTLY spec overrides
 * either total. measureItem writes each item's size, margins included, into the shared
 * measuredSize array, which onMeasure reads right after each call. With no items the result is 0
 * by 0 unless a spec is EXACTLY.
 */
package com.talreren.base.widget.recyclerview.LayoutManager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scratch output of measureItem: index 0 holds width, index 1 height. If a measure fails, the
     * previous item's values stay and are counted again.
     */
    public int[] measuredSize = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Fetches the view for position i from the recycler, measures it against the given specs minus
     * this manager's padding, adds its margins, then hands the view back to the recycler. Any
     * exception is printed and leaves measuredSize untouched.
     */
    public final void measureItem(RecyclerView.Recycler recycler, int i, int widthInt, int heightInt, int[] measuredSize) {
        try {
            View viewItem = recycler.getViewForPosition(i);
            if (viewItem != null) {
                RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) viewItem.getLayoutParams();

                final int childWidthSpec = ViewGroup.getChildMeasureSpec(widthInt, getPaddingLeft() + getPaddingRight(), param.width);
                final int childHeightSpec = ViewGroup.getChildMeasureSpec(heightInt, getPaddingTop() + getPaddingBottom(), param.height);
                viewItem.measure(childWidthSpec, childHeightSpec);
                measuredSize[0] = viewItem.getMeasuredWidth() + param.leftMargin + param.rightMargin;
                measuredSize[1] = viewItem.getMeasuredHeight() + param.bottomMargin + param.topMargin;
                recycler.recycleView(viewItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        for (int i = 0; i < getItemCount(); i++) {
            measureItem(recycler, i,
                    View.MeasureSpec.makeMeasureSpec(i,
                            View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    measuredSize);

            if (getOrientation() == HORIZONTAL) {
                width = width + measuredSize[0];
                if (i == 0) {
                    height = measuredSize[1];
                }
            } else {
                height = height + measuredSize[1];
                if (i == 0) {
                    width = measuredSize[0];
                }
            }
        }

        // EXACTLY replaces the summed size with the spec size; AT_MOST and UNSPECIFIED keep the
        // sum even past the spec size. Example: vertical, items 40, 50 and 60 high, first one 100
        // wide, gives 100 by 150; an EXACTLY height of 120 gives 100 by 120.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }
        setMeasuredDimension(width, height);
    }
}
