/*
 * Builds adapter rows into a vertical LinearLayout that is never added as a child; the wheel
 * measures, lays out and draws that layout itself. The layout holds visibleItems/2+1 rows on each
 * side of currentItem, so rows that are only partly scrolled in are already built. Drags, flings
 * and animated jumps all feed pixel deltas into doScroll, which moves scrollingOffset and steps
 * currentItem each time half a row is passed. Afterwards settle runs the same Scroller back to an
 * offset of zero. A scroll only ends, and scroll listeners are only told, once computeScroll sees
 * the scroller finish and settle finds no offset left.
 */
package com.talreren.common.widget.no_3d_wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.talreren.common.widget.no_3d_wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A flat (no 3D) vertical wheel: shows {@link #setVisibleItems visibleItems} rows of its adapter's
 * item views with the current item in the middle band, which is marked by two lines and an
 * optional band colour. The user drags or flings it; it settles on the nearest item. Listeners hear
 * every change of the current item and the start and end of each scroll.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    private static final int SETTLE_DURATION_MS = 200;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;

    /** Offset of the rows from their rest position, in px; positive moves earlier items in. */
    private int scrollingOffset = 0;
    /**
     * 0 means not measured yet. The height is taken from the first in-range row that createRow
     * builds, and setViewAdapter and setTextSize reset it to 0.
     */
    private int itemHeight = 0;

    /**
     * Because this layout gets no layout pass from the view tree, layoutRows must run after each
     * rebuild and each size change.
     */
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of the top row in itemsLayout; it can be negative, in which case the top rows
     * are empty views. After each rebuild with items, currentItem - firstItem equals
     * visibleItems/2+1.
     */
    private int firstItem;

    /**
     * 0 keeps the adapter's own text colour.
     */
    private int itemTextColor = 0;
    /**
     * 0 keeps the adapter's own text size.
     */
    private int textSizeSp = 0;
    private int lineColor = Color.parseColor("#DDDDDD");
    /**
     * Thickness in px of each band line; 0 hides both lines.
     */
    private int lineHeight = 1;
    private int lineWidth = 0;
    /**
     * 0 means the band gets no fill.
     */
    private int centerBackgroundColor = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Drives both flings and the snap to the nearest row. It always starts at y 0, and
     * computeScroll turns its positions into deltas through lastScrollerY.
     */
    private final Scroller scroller;
    private int lastScrollerY;
    private VelocityTracker velocityTracker;
    private float lastTouchY;
    /**
     * True from the first scroll step until the scroll has settled. It pairs each started call
     * with one finished call and lifts the touch-slop check on moves.
     */
    private boolean scrollingPerformed;
    /**
     * Scaled for the screen density: the slop is how far a finger must move before a drag counts,
     * and the fling limits are in px per second.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    /**
     * Keeps the rows in step with the adapter's data. onChanged also clamps currentItem into the
     * new range, without telling the changing listeners; itemHeight is kept.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            int count = getItemCount();
            if (currentItem >= count) {
                currentItem = Math.max(0, count - 1);
            }
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    // ----- adapter and selection -----

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Moves the observer from the old adapter to the new one, so changes to the old data no longer
     * rebuild this wheel.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // The new adapter's rows may have another height, so the next rebuild measures them again.
        itemHeight = 0;
        scrollingOffset = 0;
        int count = getItemCount();
        // For example, an item at index 7 with a new 5-item adapter becomes 4, and an empty
        // adapter gives 0; changing listeners are not told of this.
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        rebuild();
        requestLayout();
    }

    private int getItemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemCount();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects index (clamped to the adapter's range) at once; changing listeners hear of a change.
     */
    public void setCurrentItem(int index) {
        int count = getItemCount();
        // With no items there is no valid index, so both currentItem and scrollingOffset stay as
        // they are.
        if (count == 0) {
            return;
        }
        // For example, with 10 items an index of 12 becomes 9 and -1 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, currentItem);
        }
        rebuild();
    }

    /**
     * Moves to index, scrolling there when animated (scroll listeners hear its start and end).
     */
    public void scrollToItem(int index, boolean animated) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, count - 1));
        // Before the first row has been measured there is no pixel distance to animate, so the
        // move happens at once without scroll callbacks.
        if (!animated || itemHeight == 0) {
            setCurrentItem(index);
            return;
        }
        // A negative distance brings later items in. For example, moving from 2 to 5 with 120 px
        // rows and no offset gives -360, and from 5 to 2 gives +360.
        int distance = -(index - currentItem) * itemHeight - scrollingOffset;
        if (distance == 0) {
            return;
        }
        // Listeners hear the start now; computeScroll and settle end the scroll and send the
        // finish.
        startScrolling();
        scroller.forceFinished(true);
        lastScrollerY = 0;
        // 200 ms per row moved, so 3 rows take 600 ms; the Math.max keeps at least 200 ms when
        // only a leftover offset is undone.
        scroller.startScroll(0, 0, 0, distance, SETTLE_DURATION_MS * Math.max(1, Math.abs(index - currentItem)));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Iterating over a copy lets a listener add or remove listeners from inside its callback.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    // ----- look -----

    public void setVisibleItems(int count) {
        // A count below 1 becomes 1. Counts of 4 and 5 both build 3 rows on each side, because
        // 4/2+1 equals 5/2+1.
        visibleItems = Math.max(1, count);
        requestLayout();
        rebuild();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /** Text size of the rows' text, in sp. */
    public WheelView setTextSize(int sp) {
        textSizeSp = sp;
        // Row height depends on text size, so the rows are measured again with the new size.
        itemHeight = 0;
        rebuild();
        requestLayout();
        return this;
    }

    /** Colour of the rows' text outside the middle band (the middle row keeps its adapter's). */
    public WheelView setItemTextColor(int color) {
        itemTextColor = color;
        rebuild();
        return this;
    }

    public WheelView setLineColor(int color) {
        lineColor = color;
        invalidate();
        return this;
    }

    public WheelView setLineHeight(int px) {
        lineHeight = px;
        invalidate();
        return this;
    }

    /** Length of the two band lines in px, centred; 0 or at least the view's width spans it. */
    public WheelView setLineWidth(int px) {
        lineWidth = px;
        invalidate();
        return this;
    }

    public WheelView setCenterBackgroundColor(int color) {
        centerBackgroundColor = color;
        invalidate();
        return this;
    }

    // ----- rows -----

    private void rebuild() {
        // Rows are rebuilt from scratch each time, so a change of current item, adapter or look
        // always yields fresh views.
        itemsLayout.removeAllViews();
        int count = getItemCount();
        if (count > 0) {
            // Built only to measure itemHeight, and then dropped, so that every row added below
            // gets the measured height instead of the default.
            if (itemHeight == 0) {
                createRow(currentItem, count);
            }
            // For example, with visibleItems 5 and currentItem 10, half is 3 and rows 7 to 13 are
            // built: seven rows, one more above and below than fit.
            int half = visibleItems / 2 + 1;
            firstItem = currentItem - half;
            for (int i = firstItem; i <= currentItem + half; i++) {
                itemsLayout.addView(createRow(i, count));
            }
        }
        layoutRows();
        invalidate();
    }

    /**
     * Rows inside the adapter's range get the item view, the text size and, away from the band,
     * itemTextColor. Rows outside the range get the adapter's empty view, or a plain View when it
     * returns null.
     */
    private View createRow(int index, int count) {
        View view = null;
        if (index >= 0 && index < count) {
            view = viewAdapter.getItemView(index, null, itemsLayout);
            TextView text = findText(view);
            if (text != null) {
                if (textSizeSp > 0) {
                    text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                }
                // The row at currentItem keeps the adapter's colour. Rows are rebuilt at each
                // step, so the colour follows the current item.
                if (itemTextColor != 0 && index != currentItem) {
                    text.setTextColor(itemTextColor);
                }
            }
        } else {
            view = viewAdapter.getEmptyItemView(null, itemsLayout);
        }
        if (view == null) {
            view = new View(getContext());
        }
        // Measured with no limits after the text size is applied, so itemHeight matches the
        // rendered text. A measured height of 0 leaves itemHeight at 0, and the default height is
        // used.
        if (itemHeight == 0 && index >= 0 && index < count) {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getItemHeight()));
        return view;
    }

    /**
     * Searches depth first and returns the first TextView found, or null when the row has none.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        // 40 dp rounded to px; for example, a density of 3 gives 120 px.
        return (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void layoutRows() {
        int width = getWidth();
        // Before the first layout the width is 0. onLayout calls this again once the view has a
        // size.
        if (width <= 0) {
            return;
        }
        // The width is exact so MATCH_PARENT rows fill the wheel; the height is unlimited, so the
        // layout takes the sum of its rows.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for visibleItems rows plus padding; for example, 5 rows of 120 px with no padding
        // ask for 600 px.
        int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        int height = resolveSize(wanted, heightMeasureSpec);
        // With no width limit the view falls back to its minimum width, because the rows have no
        // width of their own.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getSuggestedMinimumWidth() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutRows();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getItemHeight();
        int center = getHeight() / 2;
        // The band is one row tall and centred; a 600 px view with 120 px rows gives a band from
        // 240 to 360.
        int bandTop = center - h / 2;
        int bandBottom = bandTop + h;
        if (centerBackgroundColor != 0) {
            paint.setColor(centerBackgroundColor);
            canvas.drawRect(0, bandTop, getWidth(), bandBottom, paint);
        }
        if (getItemCount() > 0) {
            canvas.save();
            // Places the current row's top at bandTop, shifted by the scroll offset. With the
            // numbers above and half = 3, the shift is 240 - 360 = -120, so the top row sits at
            // -120 and the current row at 240.
            canvas.translate(0, bandTop - (currentItem - firstItem) * h + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();
        }
        if (lineHeight > 0) {
            // A lineWidth of 0, or any width at least the view's, draws the lines across the whole
            // view; otherwise they are centred.
            int lineLength = lineWidth <= 0 || lineWidth >= getWidth() ? getWidth() : lineWidth;
            int lineLeft = (getWidth() - lineLength) / 2;
            paint.setColor(lineColor);
            // The lines sit just outside the band, one above bandTop and one below bandBottom, so
            // they never cover the current row.
            canvas.drawRect(lineLeft, bandTop - lineHeight, lineLeft + lineLength, bandTop, paint);
            canvas.drawRect(lineLeft, bandBottom, lineLeft + lineLength, bandBottom + lineHeight, paint);
        }
    }

    // ----- scrolling -----

    private void startScrolling() {
        // A scroll that is already running is not announced again.
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
    }

    /** Moves the rows by delta px, stepping the current item each time half a row is passed. */
    private void doScroll(int delta) {
        // Stepping at half a row keeps currentItem on the row nearest the band. For example, with
        // h = 120, an offset of 70 moves one item earlier and leaves an offset of -50. A large
        // delta can step several items in one call.
        int h = getItemHeight();
        int count = getItemCount();
        scrollingOffset += delta;
        boolean stepped = false;
        while (scrollingOffset > h / 2 && currentItem > 0) {
            int old = currentItem;
            currentItem--;
            scrollingOffset -= h;
            notifyChanged(old, currentItem);
            stepped = true;
        }
        while (scrollingOffset < -h / 2 && currentItem < count - 1) {
            int old = currentItem;
            currentItem++;
            scrollingOffset += h;
            notifyChanged(old, currentItem);
            stepped = true;
        }
        // Past either end the rows may be pulled by at most half a row.
        if (currentItem == 0 && scrollingOffset > h / 2) {
            scrollingOffset = h / 2;
        }
        if (currentItem == count - 1 && scrollingOffset < -h / 2) {
            scrollingOffset = -h / 2;
        }
        // A rebuild is needed only when the current item changed, to centre the rows on the new
        // item.
        if (stepped) {
            int offset = scrollingOffset;
            rebuild();
            scrollingOffset = offset;
        }
        invalidate();
    }

    private void settle() {
        // Reset because the snap scroll also starts at y 0.
        lastScrollerY = 0;
        // Here |scrollingOffset| is at most h/2, so the snap moves the rows to the nearest item
        // without stepping past it.
        if (scrollingOffset != 0) {
            scroller.startScroll(0, 0, 0, -scrollingOffset, SETTLE_DURATION_MS);
            invalidate();
        } else {
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        // Runs while the wheel draws and consumes one step of the scroller on each frame. The step
        // is turned into a delta, because doScroll works on relative movement.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollerY;
            lastScrollerY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // The scroller finishes both flings and snaps. The first call to settle after a fling
            // starts the snap; the call after the snap finds the offset at 0 and ends the scroll.
            if (scroller.isFinished()) {
                settle();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the parent handle touches while the wheel is disabled or empty.
        if (!isEnabled() || getItemCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops any running fling or snap where it is. scrollingPerformed stays set in
                // that case, so the next move scrolls without the slop check and the release
                // settles the wheel.
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over vertical drags that belong to the
                    // wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                int dy = (int) (event.getY() - lastTouchY);
                // dy is measured from the down point until the slop is passed, so the first scroll
                // step includes the slop distance. For example, with a 24 px slop and a 30 px
                // move, doScroll gets 30.
                if (!scrollingPerformed && Math.abs(dy) < touchSlop) {
                    return true;
                }
                startScrolling();
                lastTouchY = event.getY();
                doScroll(dy);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Velocity is in px per second, capped at maxFlingVelocity. The tracker is
                // recycled here and obtained again on the next touch.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (!scrollingPerformed) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        // A tap on a row above or below the band scrolls that row in.
                        int rows = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                        // For example, in a 600 px view with 120 px rows, a tap at y 450 gives
                        // round(150 / 120) = 1 and scrolls to the next item; a tap inside the band
                        // gives 0.
                        if (rows != 0) {
                            scrollToItem(currentItem + rows, true);
                        }
                        // Lets click listeners and accessibility see the tap.
                        performClick();
                    }
                    return true;
                }
                // Flings start at y 0 as well, so the delta count restarts.
                lastScrollerY = 0;
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The bounds are wide enough never to stop the fling. doScroll keeps the rows
                    // within half a row of either end, and settle snaps to an item once the fling
                    // ends.
                    scroller.fling(0, 0, 0, velocity, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    settle();
                }
                return true;
            }
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
