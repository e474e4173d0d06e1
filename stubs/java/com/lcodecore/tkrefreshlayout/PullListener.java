// Stand-in for TwinklingRefreshLayout's pull listener (com.lcodecore, not served here), with the
// methods the app overrides: h(layout) refresh starts, c(layout) load-more starts (these two keep
// their short names: the app's ZAPullListenerImpl already has its own onRefresh / onLoadMore hooks
// that h and c call); onPullingDown/onPullingUp(layout, fraction) pulled down/up;
// onPullDownReleasing/onPullUpReleasing(layout, fraction) released down/up short of the threshold;
// onFinishRefresh(), onFinishLoadMore(), onRefreshCanceled(), onLoadmoreCanceled().
package com.lcodecore.tkrefreshlayout;

public interface PullListener {
    void h(TwinklingRefreshLayout layout);

    void c(TwinklingRefreshLayout layout);

    void onPullingDown(TwinklingRefreshLayout layout, float fraction);

    void onPullingUp(TwinklingRefreshLayout layout, float fraction);

    void onPullDownReleasing(TwinklingRefreshLayout layout, float fraction);

    void onPullUpReleasing(TwinklingRefreshLayout layout, float fraction);

    void onFinishRefresh();

    void onFinishLoadMore();

    void onRefreshCanceled();

    void onLoadmoreCanceled();
}
