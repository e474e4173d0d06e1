/*
 * Lays out like GridLayoutManager, but an IndexOutOfBoundsException from a layout pass is printed
 * and that pass is dropped instead of crashing the app.
 */
package com.talreren.base.widget.recyclerview.LayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager with the same guard as FixOOBLinearLayoutManager.
 */
public class FixOOBGridLayoutManager extends GridLayoutManager {

    public FixOOBGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only this exception type is caught; any other still propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
