/*
 * Draws a pick marker with three paints that the constructor makes and sizes from the screen
 * density. Its state comes from outside through setCountable, setChecked and setCheckedNum.
 * isChecked decides which of the last two to trust, and onDraw reads it on each draw.
 */
package com.talreren.album.internal.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talreren.album.R;

/**
 * The round check mark on a grid cell: an empty ring when not picked, a filled disc when picked,
 * with the pick number in it when the picker is countable.
 */
public class CheckView extends View {

    /**
     * Sentinel for checkedNum that means not picked in countable mode; isChecked compares against
     * it.
     */
    public static final int UNCHECKED = Integer.MIN_VALUE;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean countable;
    private boolean checked;
    private int checkedNum = UNCHECKED;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        // Stroke of 2 dp and text of 12 dp, converted by density; at density 3 that is 6 px and 36
        // px.
        ringPaint.setStrokeWidth(2 * density);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.album_check_ring));
        fillPaint.setColor(ContextCompat.getColor(context, R.color.album_check_fill));
        textPaint.setColor(ContextCompat.getColor(context, R.color.album_check_ring));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(12 * density);
    }

    public void setCountable(boolean countable) {
        // Only stored, with no redraw; the next draw picks it up.
        this.countable = countable;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setCheckedNum(int checkedNum) {
        this.checkedNum = checkedNum;
        invalidate();
    }

    /**
     * Picked, as the last setChecked or setCheckedNum says, depending on countable.
     */
    public boolean isChecked() {
        return countable ? checkedNum != UNCHECKED : checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Pulled in by the stroke width so the ring stays inside the view: a 24 px view with a 6
        // px stroke gets a radius of 12 - 6 = 6.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        if (isChecked()) {
            canvas.drawCircle(cx, cy, radius, fillPaint);
            if (countable) {
                // ascent is negative, so this centres the text on cy; ascent -28 and descent 8
                // give a baseline at cy + 10.
                float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2;
                canvas.drawText(String.valueOf(checkedNum), cx, baseline, textPaint);
            }
        }
        // Drawn after the fill, so the ring shows on top of it.
        canvas.drawCircle(cx, cy, radius, ringPaint);
    }
}
