// Stand-in for TwinklingRefreshLayout's RoundDotView (com.lcodecore, not served here): draws the row of three dots.
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class RoundDotView extends ShapeView {
    public RoundDotView(Context context) {
        this(context, null);
    }

    public RoundDotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas c) {
        float r = Math.min(getWidth() / 14f, getHeight() / 2f);
        for (int i = -1; i <= 1; i++) c.drawCircle(getWidth() / 2f + i * 4 * r, getHeight() / 2f, r, paint);
    }
}
