package com.talreren.common.widget.refresh;

import com.google.android.material.appbar.AppBarLayout;
import com.talreren.base.widget.recyclerview.xrecylerview.AppBarStateChangeListener;

public class ZARecyclerViewItemVisibleHelper$2 extends AppBarStateChangeListener {
    public ZARecyclerViewItemVisibleHelper helper;

    @Override
    public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
        // Only a full collapse triggers a recheck, and only while dirty. Expanded and intermediate
        // states are ignored.
        if (state == State.COLLAPSED){
            if (ZARecyclerViewItemVisibleHelper.isDirty(helper)) {
                ZARecyclerViewItemVisibleHelper.dispatchUpdate(helper);
            }
        }

    }
}
