/*
 * A main-looper Handler runs scrollTask, which advances one page and reposts itself every interval
 * ms while isAutoScroll is set. startAutoScroll and stopAutoScroll set that flag and add or remove
 * the task. Touch dispatch pauses and resumes the loop through isStoppedByTouch. The constructors
 * swap ViewPager's internal scroller by reflection so that setAutoScrollDurationFactor can reach
 * it.
 */
package com.talreren.base.widget.viewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval ms while auto scroll is on; a touch pauses
 * it until the finger lifts. Page changes by auto scroll take durationFactor times the usual
 * scroll time (CustomDurationScroller).
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * Delay in ms between pages; a new value takes effect from the next posting.
     */
    public long interval = 1500;
    public boolean isAutoScroll = false;
    /**
     * Set only when a touch paused a running auto scroll, so lifting the finger restarts only what
     * the touch stopped.
     */
    public boolean isStoppedByTouch = false;
    public CustomDurationScroller scroller;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // Ends the loop without reposting once auto scroll has been turned off.
            if (!isAutoScroll) {
                return;
            }
            scrollOnce();
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setViewPagerScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScroller();
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps repeated calls from queueing several tasks, which would scroll more
        // often than interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setAutoScrollDurationFactor(double scrollFactor) {
        // Null when the reflection in setViewPagerScroller did not get as far as creating the
        // scroller; the factor is then ignored.
        if (scroller != null) {
            scroller.setDurationScale(scrollFactor);
        }
    }

    /**
     * Next page, or back to the first one after the last.
     */
    public void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Wrapping to the first page jumps without animation: with 3 pages, from page 2 next is 3,
        // so page 0 is set with smoothScroll false.
        setCurrentItem(next >= count ? 0 : next, next < count);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // A down during auto scroll stops it; an up or cancel restarts it only if that down
        // stopped it.
        if (action == MotionEvent.ACTION_DOWN && isAutoScroll) {
            isStoppedByTouch = true;
            stopAutoScroll();
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && isStoppedByTouch) {
            isStoppedByTouch = false;
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending step so the handler holds no task for a detached view; isAutoScroll is
        // left as it was.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    /**
     * ViewPager keeps its Scroller in a private field; it is replaced so the duration can be scaled.
     */
    public final void setViewPagerScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            // sInterpolator is static, so it is read with a null instance.
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new CustomDurationScroller(getContext(),
                    (android.view.animation.Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
