package com.talreren.base.widget.recyclerview.LayoutManager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException a list
 * throws when its data changed without the matching notify: the layout pass is dropped instead of
 * crashing, and the next notify lays the list out again.
 */
public class FixOOBLinearLayoutManager extends LinearLayoutManager {

    public FixOOBLinearLayoutManager(Context context) {
        super(context);
    }

    public FixOOBLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
