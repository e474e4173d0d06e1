// Stand-in for SmartRefreshLayout v1's SpinnerStyle (com.scwang.smartrefresh, not served here): how
// a header or footer moves. FixedBehind stays put behind the content; the others slide with it.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale, FixedBehind, FixedFront, MatchLayout
}
