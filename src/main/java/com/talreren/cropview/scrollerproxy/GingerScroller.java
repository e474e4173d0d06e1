/*
 * Adapts OverScroller to the ScrollerProxy operations. Every call is passed straight through, so
 * callers can fling with an overscroll range.
 */
package com.talreren.cropview.scrollerproxy;

import android.content.Context;
import android.widget.OverScroller;

public class GingerScroller extends ScrollerProxy {

    public boolean mFirstScroll = false;

    public final OverScroller mScroller;

    public GingerScroller(Context context) {
        mScroller = new OverScroller(context);
    }

    @Override
    public boolean computeScrollOffset() {
        // While mFirstScroll is set, one extra animation step is computed and discarded before the
        // returned one, and the flag is cleared so this happens once.
        if (mFirstScroll) {
            mScroller.computeScrollOffset();
            mFirstScroll = false;
        }

        return mScroller.computeScrollOffset();
    }

    @Override
    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
            int minY, int maxY, int overX, int overY) {
        // overX and overY say how far past the min and max bounds the fling may travel.
        mScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY,
                overX, overY);
    }

    @Override
    public void forceFinished(boolean finished) {
        mScroller.forceFinished(finished);
    }

    @Override
    public int getCurrX() {
        return mScroller.getCurrX();
    }

    @Override
    public int getCurrY() {
        return mScroller.getCurrY();
    }

    @Override
    public boolean isFinished() {
        return mScroller.isFinished();
    }

}
