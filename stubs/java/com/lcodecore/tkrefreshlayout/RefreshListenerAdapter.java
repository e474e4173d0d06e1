// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore, not served here):
// a PullListener (see PullListener.java for what each method means) that does nothing until
// overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter implements PullListener {
    @Override public void h(TwinklingRefreshLayout layout) { }
    @Override public void c(TwinklingRefreshLayout layout) { }
    @Override public void onPullingDown(TwinklingRefreshLayout layout, float fraction) { }
    @Override public void onPullingUp(TwinklingRefreshLayout layout, float fraction) { }
    @Override public void onPullDownReleasing(TwinklingRefreshLayout layout, float fraction) { }
    @Override public void onPullUpReleasing(TwinklingRefreshLayout layout, float fraction) { }
    @Override public void onFinishRefresh() { }
    @Override public void onFinishLoadMore() { }
    @Override public void onRefreshCanceled() { }
    @Override public void onLoadmoreCanceled() { }
}
