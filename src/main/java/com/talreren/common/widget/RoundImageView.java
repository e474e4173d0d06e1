/*
 * Clips an AppCompatImageView's drawing to a rounded rectangle that covers the whole view. The
 * radius comes from the RoundImageView_radius attribute or from setRadius, and onDraw rebuilds the
 * clip path on every frame before the image draws inside it. A negative radius means half the
 * shorter side, which turns a square view into a circle.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.talreren.common.R;

/**
 * ImageView whose picture is clipped to rounded corners (attribute RoundImageView_radius); without
 * a radius it is clipped to a circle, as for avatars.
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * -1 means that no radius was given; onDraw treats any negative value the same way.
     */
    public float radius = -1;

    public final Path clipPath = new Path();

    public final RectF rect = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = a.getDimension(R.styleable.RoundImageView_radius, -1);
        a.recycle();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // For example, a 100x60 view with no radius gets r = 30, so its two short sides become
        // full semicircles.
        float r = radius < 0 ? Math.min(getWidth(), getHeight()) / 2f : radius;
        clipPath.reset();
        clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
        // The save and restore pair limits the clip to this view's own image drawing, so it does
        // not carry on to later drawing on the same canvas.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
