// Part of the stand-in for TwinklingRefreshLayout's bezier header views (com.lcodecore, not served
// here): the common base, a view that paints one shape in a light colour.
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

abstract class ShapeView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFEEEEEE);
    }
}
