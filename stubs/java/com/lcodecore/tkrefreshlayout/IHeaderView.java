// Stand-in for TwinklingRefreshLayout's header interface (com.lcodecore, not served here), in the
// compact method names the app's headers implement:
// c(fraction, maxHeadHeight, headHeight) while pulled down, b(...) when released short of refresh,
// a(maxHeadHeight, headHeight) when refreshing starts, d(listener) when it finishes (call
// listener.a() once the finish animation is over), reset() when the header is hidden again.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IHeaderView {
    View getView();

    void c(float fraction, float maxHeadHeight, float headHeight);

    void b(float fraction, float maxHeadHeight, float headHeight);

    void a(float maxHeadHeight, float headHeight);

    void d(OnAnimEndListener listener);

    void reset();
}
