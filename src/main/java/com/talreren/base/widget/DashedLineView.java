/*
 * Draws one dashed line along the view's left edge when vertical, or along its top edge otherwise.
 * Color, dash length and gap are read from XML attributes in the constructor and baked into the
 * Paint by initPaint. Later changes to those public fields have no effect until initPaint runs
 * again. On each draw the stroke width is set to the view's thickness and the path is rebuilt.
 */
package com.talreren.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.talreren.base.R;

/**
 * DashedLineView
 */
public class DashedLineView extends View {

    /**
     * 是否垂直 如果为false，为水平 默认true
     */
    public boolean vertical;
    /**
     * 虚线的间隔
     */
    public float dashGap;
    /**
     * 虚线的长度
     */
    public float dashLength;

    public Paint paint;

    /**
     * 虚线的绘制路径
     */
    public Path path;

    /**
     * 虚线的颜色 默认#ff000000
     */
    public int color;

    public DashedLineView(Context context) {
        this(context, null);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashedLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults apply when an attribute is absent: vertical, 4-pixel dashes and gaps, and
        // opaque black.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.d);
        vertical = ta.getBoolean(R.styleable.h, true);
        dashGap = ta.getDimension(R.styleable.f, 4);
        dashLength = ta.getDimension(R.styleable.g, 4);
        color = ta.getColor(R.styleable.e, 0xff000000);
        ta.recycle();
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        path = new Path();

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);

        // Example with the defaults: 4 pixels drawn, 4 skipped, repeating; the phase of 2 starts
        // the pattern 2 pixels into the first dash.
        PathEffect effect = new DashPathEffect(new float[] { dashLength, dashGap }, 2);
        paint.setPathEffect(effect);
        setLayerType(View.LAYER_TYPE_HARDWARE ,paint);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stroke width is set from the current thickness (width or height) on every draw.
        paint.setStrokeWidth(vertical ? getWidth() : getHeight());
        // The Path object is reused, so it is reset before each draw to avoid accumulating
        // segments.
        path.reset();
        if (vertical) {
            path.moveTo(0, 0);
            path.lineTo(0, getHeight());
        } else {
            path.moveTo(0, 0);
            path.lineTo(getWidth(), 0);
        }
        canvas.drawPath(path, paint);
    }
}
