/*
 * Shows a non-negative integer as a row of RollingNumber digits and animates changes by rolling
 * each digit upward. animateTo resizes the digit list to the new length and gives each digit its
 * target. It then replaces the background RollingThread, which every 10 ms advances all unsettled
 * digits under the view's lock and posts a redraw, until no digit moves. Size comes from monospace
 * digit metrics, and measuring also sets topOffset, the vertical room given to newly created
 * digits. Detaching stops the thread and forgets the value, so the next value is built from
 * scratch.
 */
package com.talreren.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.talreren.base.util.DensityUtils;
import com.talreren.common.R;

import java.util.ArrayList;
import java.util.List;

public class RollingNumberView extends View {

    public int speed;
    public int value = -1;

    public float topOffset;
    public float digitWidth;
    public float digitHeight;
    public float verticalGap;
    public float ascent;

    public Paint paint;
    public List<RollingNumber> numbers;
    public RollingThread rollingThread;

    public RollingNumberView(Context context) {
        this(context, null, 0);
    }

    public RollingNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollingNumberView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RollingNumberView);
        // Defaults are 8 sp text, black, a speed of 1 px per tick and no extra gap. Speed is read
        // as a dimension, so it scales with screen density.
        int textSize = typedArray.getDimensionPixelSize(R.styleable.RollingNumberView_textSize, DensityUtils.spToPx(context, 8.0F));
        int textColor = typedArray.getColor(R.styleable.RollingNumberView_textColor, Color.BLACK);
        int speed = typedArray.getDimensionPixelSize(R.styleable.RollingNumberView_speed, 1);
        int verticalGap = typedArray.getDimensionPixelSize(R.styleable.RollingNumberView_verticalGap, 0);
        typedArray.recycle();

        this.speed = speed;
        this.verticalGap = verticalGap;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.MONOSPACE);
        float zeroWidth = paint.measureText("0");
        // One zero's width plus the extra spacing between two adjacent zeros, so digits sit at the
        // same pitch as in a rendered string.
        digitWidth = zeroWidth + (paint.measureText("00") - 2.0F * zeroWidth);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Full line height from top to bottom. The ascent is kept so that drawing at y + ascent
        // puts the glyph top at y.
        digitHeight = fontMetrics.bottom - fontMetrics.top;
        ascent = -fontMetrics.top;

        numbers = new ArrayList<RollingNumber>();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public void setTextSize(int size) {
        // Metrics are recomputed, but no new layout is requested here.
        paint.setTextSize(size);
        float zeroWidth = paint.measureText("0");
        digitWidth = zeroWidth + (paint.measureText("00") - 2.0F * zeroWidth);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        digitHeight = fontMetrics.bottom - fontMetrics.top;
        ascent = -fontMetrics.top;
    }

    public void setValue(int value) {
        // Negative values hide the view with GONE and leave the current digits as they are.
        if (value < 0) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        animateTo(value, true);
    }

    public final void stopThread() {
        if (rollingThread != null && rollingThread.getState() != Thread.State.TERMINATED) {
            rollingThread.requestStop();
            rollingThread = null;
        }
    }

    public final void setDigits(String number, boolean animate) {
        boolean isLastNumberScrolling = false;
        for (int i = 0, len = number.length(); i < len; i++) {
            if (i < numbers.size()) {
                RollingNumber rollingNumber = numbers.get(i);
                rollingNumber.setIndex(i);
                // Subtracting '0' gives 0 to 9. The cascade flag makes a digit whose value is
                // unchanged do a full turn when the digit to its left is rolling.
                rollingNumber.setDigit(number.charAt(i) - '0', animate, animate && isLastNumberScrolling);
                isLastNumberScrolling = rollingNumber.isScrolling();
            }
        }
    }

    public synchronized void animateTo(int value, boolean animate) {
        if (value < 0 || value == this.value) {
            return;
        }

        String numString = String.valueOf(value);
        int fromSize = 0;
        int toSize = numString.length();

        // -1 marks that there are no digits yet, so every digit of the new value counts as new.
        if (this.value >= 0) {
            fromSize = String.valueOf(this.value).length();
        }

        this.value = value;

        if (toSize > fromSize) {
            // New digits are prepended and start at 0, so existing ones keep the right-hand
            // positions. For example, going from 99 to 100 adds one digit at the front, and all
            // three roll one step.
            for (int i = fromSize; i < toSize; i++) {
                RollingNumber rn = new RollingNumber(topOffset, digitHeight, speed);
                numbers.add(0, rn);
            }

            setDigits(numString, animate);
            stopThread();
            // Width depends on the digit count, so a re-measure is needed when the count changes.
            requestLayout();
            startThread();
            return;
        }

        if (toSize == fromSize) {
            setDigits(numString, animate);
            stopThread();
            startThread();
            return;
        }

        // Shrinking drops leading digits. For example, going from 100 to 99 removes the first
        // digit, and the two remaining 0s each roll 9 steps to 9.
        while (numbers.size() > toSize) {
            numbers.remove(0);
        }

        setDigits(numString, animate);
        stopThread();
        requestLayout();
        startThread();
    }

    public final void startThread() {
        // A new thread each time, since a finished Thread cannot be started again.
        rollingThread = new RollingThread();
        rollingThread.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        stopThread();
        if (numbers != null) {
            numbers.clear();
        }
        // With -1, the next animateTo treats every digit as new and never skips the value as
        // equal.
        value = -1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (RollingNumber n : numbers) {
            // Passing digitWidth as x places each digit at index × digitWidth. Passing ascent as y
            // lines up glyph tops with the scroll position.
            n.draw(canvas, paint, digitWidth, ascent);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, a digitWidth of 10.2 with 3 digits gives round(31.1) = 31 px, plus padding.
        // The parent's specs are ignored in favour of these exact sizes.
        int measuredWidth = (int) (getPaddingLeft() + getPaddingRight() + (Math.round(digitWidth * numbers.size() + 0.5f)));
        int measuredHeight = (int) (getPaddingTop() + getPaddingBottom() + digitHeight + verticalGap);
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        // This is padding plus gap; only digits created after this measure get the new value.
        topOffset = getMeasuredHeight() - digitHeight;
    }

    public class RollingThread extends Thread {

        public boolean stopRequested = false;

        public void requestStop() {
            stopRequested = true;
        }

        @Override
        public void run() {
            boolean stopped = false;
            try {
                while (!stopRequested && !stopped) {
                    boolean ticked = false;
                    // Same lock as animateTo, so digits are never given new targets in the middle
                    // of a tick.
                    synchronized (RollingNumberView.this) {
                        if (stopRequested) break;
                        for (RollingNumber number : numbers) {
                            if (!number.isSettled()) {
                                if (!ticked) ticked = true;
                                number.advance();
                            }
                        }
                    }
                    // A pass that advanced nothing ends the loop after one last redraw.
                    stopped = !ticked;
                    postInvalidate();
                    Thread.sleep(10);
                }
            } catch (Exception e) {
                // This includes the InterruptedException from sleep; the thread just ends.
                e.printStackTrace();
            }
        }
    }

}
