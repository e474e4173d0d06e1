package com.talreren.common.widget.refresh;

import androidx.recyclerview.widget.RecyclerView;

public class ZARecyclerViewItemVisibleHelper$1 extends RecyclerView.OnScrollListener {
    public ZARecyclerViewItemVisibleHelper helper;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Runs on every scroll state change, not only idle, but only while the helper's dirty flag
        // is set.
        if (ZARecyclerViewItemVisibleHelper.isDirty(helper)) {
            ZARecyclerViewItemVisibleHelper.dispatchUpdate(helper);
        }
    }
}
