// Stand-in for TwinklingRefreshLayout's footer interface (com.lcodecore, not served here), in the
// compact method names the app's footers implement:
// c(fraction, maxBottomHeight, bottomHeight) while pulled up, a(fraction, maxBottomHeight) when
// released short of loading, b(maxHeadHeight, headHeight, bottomHeight) when loading starts,
// onFinish() when it ends, reset() when the footer is hidden again.
package com.lcodecore.tkrefreshlayout;

import android.view.View;

public interface IBottomView {
    View getView();

    void c(float fraction, float maxBottomHeight, float bottomHeight);

    void a(float fraction, float maxBottomHeight);

    void b(float maxHeadHeight, float headHeight, float bottomHeight);

    void onFinish();

    void reset();
}
