/*
 * Draws a ring-shaped arc whose stroke fades from startColor to endColor. The constructor reads
 * the styled attributes, falling back to resource colors, a full 360-degree sweep from angle 0,
 * zero padding, a 3-pixel stroke and round caps, then builds the Paint once through initPaint.
 * onDraw builds a new SweepGradient on every pass and draws the arc inside a square sized by the
 * view's width.
 */
package com.talreren.module_research.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;

import com.talreren.module_research.R;

/**
 * @desc   圆环进度
 */
public class ColorCircleProgressView extends View {
    public int startAngle;    //起始弧度
    public int sweepAngle;    //前进弧度
    public int startColor;    //圆环开始颜色
    public int endColor;      //圆环结束颜色
    public int padding;
    /**
     * Read only by initPaint, like roundCap, so changing either later has no effect on drawing
     * until initPaint runs again.
     */
    public int strokeWidth;
    public boolean roundCap;
    public Paint paint;

    public ColorCircleProgressView(Context context) {
        this(context, null);
    }

    public ColorCircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorCircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        int defaultStartColor = getResources().getColor(R.color.circle_progress_start);
        int defaultEndColor = getResources().getColor(R.color.circle_progress_end);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ColorCircleProgressView,
                0, 0);
        startColor = typedArray.getColor(R.styleable.ColorCircleProgressView_startColor, defaultStartColor);
        endColor = typedArray.getColor(R.styleable.ColorCircleProgressView_endColor, defaultEndColor);
        sweepAngle = typedArray.getInteger(R.styleable.ColorCircleProgressView_sweepAngle, 360);
        startAngle = typedArray.getInteger(R.styleable.ColorCircleProgressView_startAngle, 0);
        padding = typedArray.getDimensionPixelOffset(R.styleable.ColorCircleProgressView_padding, 0);
        strokeWidth = typedArray.getDimensionPixelOffset(R.styleable.ColorCircleProgressView_strokeWidth, 3);
        roundCap = typedArray.getBoolean(R.styleable.ColorCircleProgressView_roundCap, true);
        typedArray.recycle();
        initPaint();
    }

    /**
     * Takes color resource ids, not color values; invalidate makes onDraw build a fresh gradient
     * from the new pair.
     */
    public void setColors(@ColorRes int from, @ColorRes int to) {
        startColor = getResources().getColor(from);
        endColor = getResources().getColor(to);
        invalidate();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        if (roundCap) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        // Only the width is used, so the ring is laid out as a square of that width; an odd width
        // such as 101 gives a center of 50 through integer division.
        int size = getWidth();
        float centerXY = size / 2;
        int[] colors = {startColor, endColor};
        SweepGradient sweepGradient = new SweepGradient(centerXY, centerXY,
                colors, null);
        paint.setShader(sweepGradient);
        // The stroke is centred on this oval's outline, so half of strokeWidth extends outward
        // past the padding inset.
        RectF rectF = new RectF(0 + padding, 0 + padding, size - padding, size - padding);
        // Rotating the canvas by 90 degrees turns the gradient so its start color begins at the
        // bottom, and the -90 below cancels that turn for the arc: with startAngle 0 the arc still
        // starts at the 3 o'clock position and runs clockwise for sweepAngle degrees.
        canvas.rotate(90, centerXY, centerXY);
        canvas.drawArc(rectF, startAngle - 90, sweepAngle, false, paint);
    }
}
