// Stand-in for TwinklingRefreshLayout's RippleView (com.lcodecore, not served here): draws the ripple ring.
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

public class RippleView extends ShapeView {
    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws one fixed ring on every frame with no reveal animation, unlike the library's animated
     * ripple view.
     */
    @Override
    protected void onDraw(Canvas c) {
        paint.setStyle(Paint.Style.STROKE);
        c.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f - 2, paint);
    }
}
