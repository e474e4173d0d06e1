/*
 * A picker wheel drawn by hand: scrollOffset is its only position state, in pixels from item 0,
 * and onDraw lays out every visible row from it. Drags change scrollOffset directly; on release or
 * fling, smoothScrollTo animates it to a whole row and then select stores the index and calls the
 * listener. select clamps to the adapter's range, so with no items selectedItem stays 0.
 * setAdapter resets to row 0 without reporting, while setCurrentItem reports like a pick.
 */
package com.talreren.base.widget.picker_view.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.talreren.base.widget.picker_view.adapter.WheelAdapter;
import com.talreren.base.widget.picker_view.listener.OnItemSelectedListener;
import com.talreren.base.widget.picker_view.model.IPickerViewData;

/**
 * 滚轮：上下拖动或甩动，停下时吸附到最近的一项，并把该项的下标报给OnItemSelectedListener。
 * The item in the middle row, between the two divider lines, is the selected one.
 */
public class WheelView extends View {
    // Odd, so one row sits in the middle.
    public static final int VISIBLE_ITEMS = 7;

    public WheelAdapter adapter;
    public OnItemSelectedListener onItemSelectedListener;
    public int selectedItem;
    // Scroll distance from item 0; scrollOffset / itemHeight is the index under the middle.
    public float scrollOffset;
    public float itemHeight;
    public float lastY;
    public boolean flung;
    public Paint centerPaint;
    public Paint outerPaint;
    public Paint dividerPaint;
    public GestureDetector gestureDetector;
    public ValueAnimator scrollAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        // Rows are 2.4 text sizes high; at density 3 and normal font scale that is 51px text in
        // 122.4px rows.
        itemHeight = textSize * 2.4f;
        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setTextSize(textSize);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        outerPaint = new Paint(centerPaint);
        outerPaint.setColor(0xFFA8A8A8);
        dividerPaint = new Paint();
        dividerPaint.setColor(0xFFD5D5D5);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling travels about a quarter second's worth of its speed before it settles.
                flung = true;
                // Example with 100px rows: offset 240 and an upward fling of -2000px/s give 240 +
                // 500 = 740, so row 7, which smoothScrollTo then clamps to the item range.
                smoothScrollTo(Math.round((scrollOffset - velocityY / 4) / itemHeight));
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopScrolling();
        selectedItem = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    /**
     * Moves to the item at once and reports it like a pick.
     */
    public void setCurrentItem(int index) {
        stopScrolling();
        select(index);
        invalidate();
    }

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final void select(int index) {
        // With 5 items, index 9 becomes 4 and -2 becomes 0; the offset then lands exactly on that
        // row.
        selectedItem = Math.max(0, Math.min(index, getItemsCount() - 1));
        scrollOffset = selectedItem * itemHeight;
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(selectedItem);
        }
    }

    public final void stopScrolling() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    public final void smoothScrollTo(int index) {
        stopScrolling();
        final int target = Math.max(0, Math.min(index, getItemsCount() - 1));
        float distance = Math.abs(target * itemHeight - scrollOffset);
        scrollAnimator = ValueAnimator.ofFloat(scrollOffset, target * itemHeight);
        // 150ms plus 50ms per row travelled, capped at 800ms: three rows take 300ms, thirteen or
        // more take 800ms.
        scrollAnimator.setDuration(Math.min(800, 150 + (long) (distance / itemHeight * 50)));
        scrollAnimator.setInterpolator(new DecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollOffset = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            // cancel also fires onAnimationEnd; the flag keeps a cancelled scroll, stopped by a
            // new touch or a new target, from selecting its old target and calling the listener.
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    scrollAnimator = null;
                    select(target);
                    invalidate();
                }
            }
        });
        scrollAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getItemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        // Cleared before the detector runs, so it is true on this event only if the detector saw a
        // fling; the release branch then leaves the fling's animation alone.
        flung = false;
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                lastY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging may overshoot either end by half a row; the release springs back.
                float max = (getItemsCount() - 1) * itemHeight;
                // A finger moving up raises the offset; with 5 items of 100px the offset stays
                // within -50 to 450.
                scrollOffset = Math.max(-itemHeight / 2, Math.min(max + itemHeight / 2, scrollOffset + lastY - event.getY()));
                lastY = event.getY();
                invalidate();
                break;
            // Any other action, such as up or cancel, snaps to the nearest row.
            default:
                if (!flung) {
                    smoothScrollTo(Math.round(scrollOffset / itemHeight));
                }
                break;
        }
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unless the parent fixes the size, the wheel asks for two rows of width and seven rows of
        // height.
        int width = resolveSize((int) (itemHeight * 2), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        // Only rows that can reach the view are drawn: with a 700px view, 100px rows and offset
        // 200, first is clamped from -2 to 0 and last is ceil(5.5) = 6.
        int first = Math.max(0, (int) Math.floor((scrollOffset - centerY) / itemHeight));
        int last = Math.min(getItemsCount() - 1, (int) Math.ceil((scrollOffset + centerY) / itemHeight));
        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        for (int i = first; i <= last; i++) {
            float y = centerY + i * itemHeight - scrollOffset;
            // The row whose center is within half a row of the middle gets the dark paint; in that
            // example item 2 sits at y 350, exactly centered.
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outerPaint;
            // Ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // down and centers the glyphs on y.
            canvas.drawText(getItemText(i), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    public final String getItemText(int index) {
        Object item = adapter.getItem(index);
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return String.valueOf(item);
    }
}
