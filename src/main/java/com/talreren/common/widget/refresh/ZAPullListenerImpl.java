package com.talreren.common.widget.refresh;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * The pull listener that screens hand to ZARefreshLayout.setZARefreshListener: when a pull-down
 * refresh starts it calls onRefresh / onPullDownRefresh / onRefreshStarted, when a load-more starts
 * onLoadMore / onPullUpLoad / onLoadMoreStarted; a screen overrides the one of each pair it uses.
 */
public abstract class ZAPullListenerImpl extends RefreshListenerAdapter {

    @Override
    public void h(TwinklingRefreshLayout layout) {
        onRefresh(layout);
        onPullDownRefresh(layout);
        onRefreshStarted(layout);
    }

    @Override
    public void c(TwinklingRefreshLayout layout) {
        onLoadMore(layout);
        onPullUpLoad(layout);
        onLoadMoreStarted(layout);
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onPullDownRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onRefreshStarted(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }

    public void onPullUpLoad(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMoreStarted(TwinklingRefreshLayout refreshLayout) {
    }
}
