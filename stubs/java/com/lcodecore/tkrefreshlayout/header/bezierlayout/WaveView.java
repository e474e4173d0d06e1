// Stand-in for TwinklingRefreshLayout's WaveView (com.lcodecore, not served here): draws the wave behind the header, a filled area with a curved lower edge.
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

public class WaveView extends ShapeView {
    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas c) {
        Path p = new Path();
        p.lineTo(getWidth(), 0);
        p.lineTo(getWidth(), getHeight() * 0.6f);
        p.quadTo(getWidth() / 2f, getHeight(), 0, getHeight() * 0.6f);
        p.close();
        c.drawPath(p, paint);
    }
}
