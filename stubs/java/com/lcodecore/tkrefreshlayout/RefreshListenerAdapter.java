// Stand-in for TwinklingRefreshLayout's RefreshListenerAdapter (com.lcodecore, not served here):
// a PullListener (see PullListener.java for what each method means) that does nothing until
// overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter implements PullListener {
    @Override public void h(TwinklingRefreshLayout layout) { }
    @Override public void c(TwinklingRefreshLayout layout) { }
    @Override public void d(TwinklingRefreshLayout layout, float fraction) { }
    @Override public void e(TwinklingRefreshLayout layout, float fraction) { }
    @Override public void j(TwinklingRefreshLayout layout, float fraction) { }
    @Override public void i(TwinklingRefreshLayout layout, float fraction) { }
    @Override public void k() { }
    @Override public void p() { }
    @Override public void f() { }
    @Override public void o() { }
}
