/*
 * Rolls one digit of a counter: it keeps the shown digit and the one after it, an offset that
 * scrolls them upward, and counts of one-step rolls done and wanted. setDigit picks an animated
 * roll (rollTo) or an instant jump (reset). A driver then calls advance until isSettled, and draw
 * paints the current digit and the one below it in the column given by index.
 */
package com.talreren.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

public class RollingNumber {

    public int digit;
    public int offset;
    public int speed;
    public int index;
    public int cycles;
    public int targetCycles;
    public float digitHeight;
    public float viewHeight;
    public String currentText;
    public String nextText;

    public RollingNumber(float height, float digitHeight, int speed) {
        this.viewHeight = height;
        this.digitHeight = digitHeight;
        this.speed = speed;
    }

    public void draw(Canvas canvas, Paint paint, float x, float y) {
        float drawX = x * index;
        float drawY = viewHeight / 2 - offset;

        // The current digit is skipped once it has scrolled entirely above the top.
        if (drawY + digitHeight > 0) {
            canvas.drawText(currentText, drawX, drawY + y, paint);
        }

        // The next digit sits viewHeight plus digitHeight below the current one, and is skipped
        // once it starts below the canvas.
        drawY += viewHeight + digitHeight;
        if (drawY < canvas.getHeight()) {
            canvas.drawText(nextText, drawX, drawY + y, paint);
        }
    }

    public boolean isSettled() {
        return cycles == targetCycles;
    }

    public void advance() {
        offset += speed;

        // A step ends when offset passes viewHeight/2 + digitHeight. With viewHeight 4,
        // digitHeight 20 and speed 2, that takes 11 calls (offset 22), after which the texts move
        // on by one digit.
        if (viewHeight / 2 + digitHeight - offset <= 0) {
            offset = 0;
            cycles++;
            updateDigits(digit + 1);
        }
    }

    public void setIndex(int i) {
        index = i;
    }

    public void setDigit(int digit, boolean animate, boolean animateCascade) {
        if (animate) {
            rollTo(digit, animateCascade);
        } else {
            reset(digit);
        }
    }

    public boolean isScrolling() {
        // Stays true after the roll settles, until reset sets targetCycles back to 0.
        return targetCycles > 0;
    }

    public final void rollTo(int newDigit, boolean zip) {
        if (newDigit > digit) {
            // For example, 3 to 7 rolls 4 steps.
            targetCycles = newDigit - digit;
        } else if (zip || newDigit != digit) {
            // Rolls upward through 9: 7 to 3 gives 10 - 4 = 6 steps (8, 9, 0, 1, 2, 3). With zip
            // and equal digits, this is a full 10-step turn.
            targetCycles = 10 - Math.abs(digit - newDigit);
        } else {
            targetCycles = 0;
        }
        cycles = 0;
        // Refreshes the two texts for the starting digit and leaves offset as it is.
        updateDigits(digit);
    }

    public final void reset(int newDigit) {
        updateDigits(newDigit);
        targetCycles = 0;
        cycles = 0;
        offset = 0;
    }

    public final void updateDigits(int newDigit) {
        digit = wrapDigit(newDigit);
        currentText = String.valueOf(digit);
        nextText = String.valueOf(wrapDigit(digit + 1));
    }

    public final int wrapDigit(int value) {
        // Only values above 9 wrap, to 0; callers here pass at most 9 + 1.
        if (value > 9) return 0;
        return value;
    }

}
