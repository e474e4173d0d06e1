// Stand-in for TwinklingRefreshLayout's OnAnimEndListener (com.lcodecore, not served here):
// onAnimEnd() tells the layout that the header's finish animation is over.
package com.lcodecore.tkrefreshlayout;

public interface OnAnimEndListener {
    void onAnimEnd();
}
