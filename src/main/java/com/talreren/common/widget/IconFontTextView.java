/*
 * Text view that renders icon glyphs from a font asset and can paint a stroked circle and a filled
 * circle behind the text. The typeface is loaded once into a static field and shared by all
 * instances. Stroke color, stroke width and fill color come from styled attributes, and a color of
 * 0 turns that circle off. onDraw paints the circles first and then lets the text draw on top.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talreren.common.R;

public class IconFontTextView extends AppCompatTextView {

    /**
     * Shared cache filled on first use by loadTypeface.
     */
    public static Typeface iconTypeface;

    public int strokeWidth;

    public int strokeColor;

    public int fillColor;

    /**
     * A single Paint is reused for both circles, so the style set for one pass carries over to the
     * next.
     */
    public Paint circlePaint;

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setTypeface(loadTypeface(context));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.J, defStyleAttr, 0);

        strokeColor = a.getColor(R.styleable.L, 0);
        strokeWidth = a.getDimensionPixelSize(R.styleable.M, 0);
        fillColor = a.getColor(R.styleable.K, 0);

        a.recycle();

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
    }

    public static Typeface loadTypeface(Context context) {
        if (iconTypeface == null) {
            // Loaded from the first caller's asset manager and reused afterwards.
            iconTypeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        }
        return iconTypeface;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Half the width is used as both x and y of the centre, so the circle sits in the top
        // square of the view.
        int xy = getWidth() / 2;

        if (strokeColor != 0) {
            // With width 0 the style is not set, so the paint keeps whatever style it last had:
            // FILL on a fresh paint or after a fill pass.
            if (strokeWidth != 0) {
                circlePaint.setStyle(Paint.Style.STROKE);
                circlePaint.setStrokeWidth(strokeWidth);
            }

            circlePaint.setColor(strokeColor);
            if (strokeWidth != -1) {
                // Pulls the radius in by half the stroke so the stroke stays inside the view;
                // width 40 and stroke 4 give radius 18, with the outer edge at 20.
                canvas.drawCircle(xy, xy, getWidth() / 2 - (strokeWidth / 2), circlePaint);
            } else {
                canvas.drawCircle(xy, xy, getWidth() / 2, circlePaint);
            }
        }

        // The fill is drawn after the stroke at the full half-width, so where both are set the
        // fill paints over the stroke.
        if (fillColor != 0) {
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(fillColor);
            canvas.drawCircle(xy, xy, getWidth() / 2, circlePaint);
        }

        // Text is drawn last, over both circles.
        super.onDraw(canvas);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setAlpha(1f);
        } else {
            // Disabled views are dimmed to 20% opacity instead of using a separate color state.
            setAlpha(0.2f);
        }
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        // invalidate is needed because onDraw reads strokeColor only when drawing.
        invalidate();
    }
}
