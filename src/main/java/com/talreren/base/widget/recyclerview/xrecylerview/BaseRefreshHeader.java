package com.talreren.base.widget.recyclerview.xrecylerview;

/**
 * The pull-to-refresh header of XRecyclerView: the states that BaseHeaderView.getState/setState take.
 */
public interface BaseRefreshHeader {
    int STATE_NORMAL = 0;
    int STATE_RELEASE_TO_REFRESH = 1;
    int STATE_REFRESHING = 2;
    int STATE_DONE = 3;
}
