// Stand-in for TwinklingRefreshLayout's header interface (com.lcodecore, not served here):
// onPullingDown(fraction, maxHeadHeight, headHeight) while pulled down, onPullReleasing(...) when
// released short of refresh, startAnim(maxHeadHeight, headHeight) when refreshing starts,
// onFinish(listener) when it finishes (call listener.onAnimEnd() once the finish animation is
// over), reset() when the header is hidden again.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void onPullingDown(float fraction, float maxHeadHeight, float headHeight);

    void onPullReleasing(float fraction, float maxHeadHeight, float headHeight);

    void startAnim(float maxHeadHeight, float headHeight);

    void onFinish(OnAnimEndListener listener);

    void reset();
}
