/*
 * Reports which RecyclerView adapter positions newly come into view. It keeps the window of
 * positions last dispatched (firstVisible..lastVisible), works out the current range under the
 * chosen strategy, and passes only the positions that extend the window past its end or before its
 * start to the listener. A check runs through update, or through the two nested listeners on a
 * scroll-state change or an app-bar collapse, and those run it only while dirty is set.
 * layoutManager, recyclerView and visibleItems must be assigned first, and for a staggered grid
 * the four position arrays must already be sized.
 */
package com.talreren.common.widget.refresh;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.talreren.base.widget.recyclerview.xrecylerview.AppBarStateChangeListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Helper class
 * <p>
 * This class is a tool which is used to listen which itemView becomes visible in RecyclerView.
 */

public class ZARecyclerViewItemVisibleHelper {

    @Retention(RetentionPolicy.SOURCE)
    public @interface VisibleStrategy {
    }

    /**
     * strategy for determining whether itemView is visible
     * an itemView counts as visible as soon as any part of it is visible
     */
    public static final int VS_VISIBLE = 0;

    /**
     * strategy for determining whether itemView is visible
     * an itemView counts as visible only when it is completely visible
     */
    public static final int VS_COMPLETELY_VISIBLE = 1;

    /**
     * Any value other than VS_VISIBLE or VS_COMPLETELY_VISIBLE selects the more-than-half rule.
     */
    public int strategy;
    /**
     * -1 lies below every valid position, so the first dispatch reports everything from position 0
     * up.
     */
    public int firstVisible = -1;
    public int lastVisible = -1;
    /**
     * Only read within this class, by the nested listeners; the owner sets it to ask for rechecks.
     */
    public boolean dirty;
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public OnItemVisibleListener listener;
    /**
     * Cleared and refilled at each dispatch, and the listener gets this same list, so it must copy
     * entries to keep them.
     */
    public List<Integer> visibleItems;

    /**
     * The staggered-grid find calls fill one entry per span, so each array needs the span count as
     * its length.
     */
    public int[] firstVisiblePositions, lastVisiblePositions,
            firstCompletelyVisiblePositions, lastCompletelyVisiblePositions;


    public static boolean isDirty(ZARecyclerViewItemVisibleHelper helper) {
        return helper.dirty;
    }

    public static void dispatchUpdate(ZARecyclerViewItemVisibleHelper helper) {
        helper.checkByStrategy();
    }


    public void update() {
        checkByStrategy();
    }

    /**
     * After a reset (and at start) the stored window is empty, so the next dispatch reports the whole
     * visible range; for example, a visible range of 0..5 reports 0..5.
     */
    public void reset() {
        firstVisible = -1;
        lastVisible = -1;
    }

    public final void checkByStrategy() {
        if (strategy == VS_VISIBLE) {
            checkVisible();
        } else if (strategy == VS_COMPLETELY_VISIBLE) {
            checkCompletelyVisible();
        } else {
            // any other strategy: an itemView counts once more than half of it is shown
            checkPartiallyVisible();
        }
    }

    /**
     * For a staggered grid the range runs from the smallest first position to the largest last,
     * for example firsts [3,4] and lasts [9,10] give 3..10; other layout managers leave 0..0.
     */
    public final void checkVisible() {
        int first_visible = 0;
        int last_visible = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(firstVisiblePositions);
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisiblePositions);
            first_visible = findMin(firstVisiblePositions);
            last_visible = findMax(lastVisiblePositions);
        } else if (layoutManager instanceof LinearLayoutManager) {
            first_visible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            last_visible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        dispatchVisibleItems(first_visible, last_visible);
    }

    /**
     * Same as checkVisible, but only items shown in full count.
     */
    public final void checkCompletelyVisible() {
        int first_visible = 0;
        int last_visible = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(firstCompletelyVisiblePositions);
            ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastCompletelyVisiblePositions);
            first_visible = findMin(firstCompletelyVisiblePositions);
            last_visible = findMax(lastCompletelyVisiblePositions);
        } else if (layoutManager instanceof LinearLayoutManager) {
            first_visible = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            last_visible = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }

        dispatchVisibleItems(first_visible, last_visible);
    }

    /**
     * Gets both the visible and the completely visible ranges, then counts a half-shown item at a
     * growing edge only if more than half of it is on screen.
     */
    public final void checkPartiallyVisible() {
        int first_visible   = 0;
        int last_visible    = 0;
        int first_c_visible = 0;
        int last_c_visible  = 0;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(firstVisiblePositions);
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisiblePositions);
            ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(firstCompletelyVisiblePositions);
            ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastCompletelyVisiblePositions);
            first_visible = findMin(firstVisiblePositions);
            last_visible = findMax(lastVisiblePositions);
            first_c_visible = findMin(firstCompletelyVisiblePositions);
            last_c_visible = findMax(lastCompletelyVisiblePositions);
        } else if (layoutManager instanceof LinearLayoutManager) {
            first_visible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            last_visible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            first_c_visible = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            last_c_visible = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }

        // Only one edge is examined per call, and growth at the end wins over growth at the start.
        if (last_visible > lastVisible) {
            if (last_visible > last_c_visible) {
                View view = layoutManager.findViewByPosition(last_visible);
                // The visible part is the height minus the item's top: with height 1000, top 900
                // and item height 300, 100 is less than 150, so the last item falls back to the
                // last completely visible one.
                if (Math.abs(recyclerView.getHeight() - view.getTop()) < view.getHeight() / 2) {
                    last_visible = last_c_visible;
                }
            }
        } else if (first_visible < firstVisible) {
            if (first_visible < first_c_visible) {
                View view = layoutManager.findViewByPosition(first_visible);
                // Here |top| is the part scrolled off above: top -200 with height 300 hides 200 >
                // 150, so the item is not counted.
                if (view != null && Math.abs(view.getTop()) > view.getHeight() / 2) {
                    first_visible = first_c_visible;
                }
            }
        }

        // Unlike the other strategies, which always dispatch, the window is stored only when it
        // grows, so a shrink is not remembered here.
        if (last_visible > lastVisible || first_visible < firstVisible) {
            dispatchVisibleItems(first_visible, last_visible);
        }
    }

    /**
     * Example: window 0..5 and a new range 2..8 report 6,7,8; a following range 0..6 reports 1,0
     * in descending order.
     */
    public final void dispatchVisibleItems(int first_visible, int last_visible) {
        visibleItems.clear();
        boolean valid = false;
        if (last_visible > lastVisible) {
            for (int i = lastVisible + 1; i <= last_visible; i++) {
                // Drops anything outside 0..itemCount-1, such as the -1 a layout manager returns
                // when nothing is laid out.
                valid = isValidPosition(toPosition(i));
                if (valid) {
                    visibleItems.add(toPosition(i));
                }
            }

        } else if (first_visible < firstVisible) {
            for (int i = firstVisible - 1; i >= first_visible; i--) {
                valid = isValidPosition(toPosition(i));
                if (valid) {
                    visibleItems.add(toPosition(i));
                }
            }
        }

        if (visibleItems.size() > 0) {
            if (listener != null) {
                listener.onItemVisible(visibleItems);
            }
        }

        // The window is replaced even when it shrinks: after 0..5 and then 10..15, scrolling back
        // to 4..9 reports 9 down to 4, so 4 and 5 come again.
        firstVisible = first_visible;
        lastVisible = last_visible;
    }

    public final boolean isValidPosition(int position) {
        return position >= 0 && position < layoutManager.getItemCount();
    }

    public final int toPosition(int pos) {
        return pos;
    }

    /**
     * An empty array gives Integer.MIN_VALUE, which never extends the window.
     */
    public static int findMax(int[] positions) {
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] > max) {
                max = positions[i];
            }
        }
        return max;
    }

    /**
     * An empty array gives Integer.MAX_VALUE, which never extends the window at its start.
     */
    public final int findMin(int[] positions) {
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] < min) {
                min = positions[i];
            }
        }
        return min;
    }

    public interface OnItemVisibleListener {
        void onItemVisible(List<Integer> visibleItems);
    }

    /**
     * Reruns the check on every scroll-state change while dirty stays set, since nothing here
     * clears it; helper must be assigned.
     */
    public static class RecheckOnScrollListener extends RecyclerView.OnScrollListener {
        public ZARecyclerViewItemVisibleHelper helper;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            if (ZARecyclerViewItemVisibleHelper.isDirty(helper)) {
                ZARecyclerViewItemVisibleHelper.dispatchUpdate(helper);
            }
        }
    }

    public static class RecheckOnCollapseListener extends AppBarStateChangeListener {
        public ZARecyclerViewItemVisibleHelper helper;

        @Override
        public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
            // Expanding or intermediate app-bar states trigger nothing.
            if (state == State.COLLAPSED){
                if (ZARecyclerViewItemVisibleHelper.isDirty(helper)) {
                    ZARecyclerViewItemVisibleHelper.dispatchUpdate(helper);
                }
            }

        }
    }
}
