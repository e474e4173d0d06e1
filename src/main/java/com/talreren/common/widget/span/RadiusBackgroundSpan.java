/*
 * Draws a text run on a rounded rectangle. getSize stores the run's width, which is the text width
 * plus radius on each side, and draw reuses that stored width, so draw depends on getSize having
 * run first.
 */
package com.talreren.common.widget.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.talreren.log.LogUtils;

/**
 * 圆角背景的Span
 */
public class RadiusBackgroundSpan extends ReplacementSpan {

    public int width;
    public int backgroundColor;
    public int textColor;
    public int radius;
    public int verticalPadding;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // fm is left unchanged, so the line height does not grow to fit the vertical padding.
        width = (int) (paint.measureText(text, start, end) + radius * 2);// 计算宽度
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // The box reaches 3×verticalPadding above the ascent and 1× below the descent, and the
        // baseline is raised by verticalPadding; with 4px that is 12 above, 4 below and text 4 up.
        // The shared paint keeps textColor afterwards.
        RectF rectF = new RectF(x, y + paint.ascent() - 3 * verticalPadding, x + width, y
                + paint.descent() + verticalPadding);
        paint.setColor(backgroundColor);
        paint.setAntiAlias(true);// 抗锯齿
        LogUtils.info("pyt", "" + y);
        canvas.drawRoundRect(rectF, radius, radius, paint);// 绘制圆角背景
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y - verticalPadding, paint);
    }

}
