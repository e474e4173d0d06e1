/*
 * Lets the crop view fling with one API on any SDK level. A caller starts fling, polls
 * computeScrollOffset and reads getCurrX and getCurrY each frame until it returns false, or ends
 * it early with forceFinished.
 */
package com.talreren.cropview.scrollerproxy;

import android.content.Context;
import android.os.Build;

/**
 * Fling scroller behind one interface: OverScroller where the platform has it, Scroller before.
 */
public abstract class ScrollerProxy {

    public static ScrollerProxy getScroller(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            return new PreGingerScroller(context);
        }
        return new GingerScroller(context);
    }

    public abstract boolean computeScrollOffset();

    public abstract void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX,
                               int minY, int maxY, int overX, int overY);

    public abstract void forceFinished(boolean finished);

    public abstract boolean isFinished();

    public abstract int getCurrX();

    public abstract int getCurrY();
}
