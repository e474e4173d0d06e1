// Stand-in for TwinklingRefreshLayout's pull listener (com.lcodecore, not served here), in the
// compact method names the app overrides:
// h(layout) refresh starts, c(layout) load-more starts; d/e(layout, fraction) pulled down/up;
// j/i(layout, fraction) released down/up short of the threshold; k() refresh finished,
// p() load-more finished, f() refresh cancelled, o() load-more cancelled.
package com.lcodecore.tkrefreshlayout;

public interface PullListener {
    void h(TwinklingRefreshLayout layout);

    void c(TwinklingRefreshLayout layout);

    void d(TwinklingRefreshLayout layout, float fraction);

    void e(TwinklingRefreshLayout layout, float fraction);

    void j(TwinklingRefreshLayout layout, float fraction);

    void i(TwinklingRefreshLayout layout, float fraction);

    void k();

    void p();

    void f();

    void o();
}
