// Stand-in for TwinklingRefreshLayout's footer interface (com.lcodecore, not served here):
// onPullingUp(fraction, maxBottomHeight, bottomHeight) while pulled up,
// onPullReleasing(fraction, maxBottomHeight) when released short of loading,
// startAnim(maxHeadHeight, headHeight, bottomHeight) when loading starts, onFinish() when it ends,
// reset() when the footer is hidden again.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    void onPullingUp(float fraction, float maxBottomHeight, float bottomHeight);

    void onPullReleasing(float fraction, float maxBottomHeight);

    void startAnim(float maxHeadHeight, float headHeight, float bottomHeight);

    void onFinish();

    void reset();
}
