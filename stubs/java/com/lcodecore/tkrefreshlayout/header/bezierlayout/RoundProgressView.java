// Stand-in for TwinklingRefreshLayout's RoundProgressView (com.lcodecore, not served here): draws the progress arc.
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class RoundProgressView extends ShapeView {
    public RoundProgressView(Context context) {
        this(context, null);
    }

    public RoundProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws a still 270-degree arc, whereas the library's progress view spins its arcs while
     * refreshing.
     */
    @Override
    protected void onDraw(Canvas c) {
        paint.setStyle(Paint.Style.STROKE);
        float s = Math.min(getWidth(), getHeight()) - 4;
        c.drawArc(new RectF((getWidth() - s) / 2, (getHeight() - s) / 2, (getWidth() + s) / 2, (getHeight() + s) / 2),
                -90, 270, false, paint);
    }
}
