/*
 * Reports RecyclerView item positions that become visible when a scroll comes to rest. The
 * constructor captures the layout manager, sizes the per-span arrays and adds a scroll listener.
 * On each idle state, while enabled, dispatchVisibility picks a range finder by strategy, and
 * every finder hands its first and last positions to dispatchItemsInRange. That method compares
 * the range with the stored positions, passes only positions newly exposed past either end to the
 * listener, then stores the new range. Linear, grid and staggered grid managers are handled; with
 * any other manager both ends stay 0.
 */
package com.talreren.lib.zaui.refresh.util;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * 根据RecyclerView的滑动监听，判断Item的可见状态
 */
public class RecyclerViewItemVisibleHelper {
    /**
     * FULL uses completely visible items, PARTIAL uses any visible item, and any other value uses
     * the half-shown rules of refreshBoundaries.
     */
    @VisibleStrategy
    private int strategy; // Item可见策略

    private RecyclerView recyclerView;
    /**
     * Captured once in the constructor; a manager set on the RecyclerView later is not seen here.
     */
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Read on each scroll state change; while false nothing is dispatched and the stored range is
     * not updated.
     */
    private boolean enabled;
    /**
     * Starts at -1 so the first dispatch treats every valid position from 0 up to the new last
     * position as newly visible.
     */
    private int firstVisiblePosition; // 可见区域的第一个Item位置
    private int lastVisiblePosition; // 可见区域的最后一个Item位置

    private OnItemVisibleListener listener;

    public RecyclerViewItemVisibleHelper(RecyclerView recyclerView, @VisibleStrategy int strategy, boolean enabled) {
        this.recyclerView = recyclerView;
        this.layoutManager = recyclerView.getLayoutManager();
        this.strategy = strategy;
        this.enabled = enabled;
        this.firstVisiblePosition = -1;
        this.lastVisiblePosition = -1;
        // 瀑布流布局按列数分配位置数组
        int spanCount = layoutManager instanceof StaggeredGridLayoutManager
                ? ((StaggeredGridLayoutManager) layoutManager).getSpanCount() : 0;
        // Length 0 for non-staggered managers, where they are never filled; the staggered finders
        // write one position per span into them.
        this.firstVisibleItemPositions = new int[spanCount];
        this.lastVisibleItemPositions = new int[spanCount];
        this.firstCompletelyVisibleItemPositions = new int[spanCount];
        this.lastCompletelyVisibleItemPositions = new int[spanCount];
        this.visibleItems = new ArrayList<>();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is computed only when scrolling settles; positions passed during a
                // fling are still reported because dispatchItemsInRange fills every position
                // between the old and new ends.
                if (RecyclerViewItemVisibleHelper.this.enabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    dispatchVisibility();
                }
            }
        });
    }

    private int[] firstVisibleItemPositions;
    private int[] lastVisibleItemPositions;
    private int[] firstCompletelyVisibleItemPositions;
    private int[] lastCompletelyVisibleItemPositions;
    private List<Integer> visibleItems;

    /**
     * Largest entry across spans, e.g. {9, 10} gives 10; an empty array returns Integer.MIN_VALUE.
     */
    private static int findMax(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int i = 0; i < lastPositions.length; i++) {
            if (lastPositions[i] > max) {
                max = lastPositions[i];
            }

        }
        return max;
    }

    private void dispatchVisibility() {
        if (strategy == VisibleStrategy.FULL) { // 以Item完整展示为可见的策略
            checkCompletelyVisible();
        } else if (strategy == VisibleStrategy.PARTIAL) { // 以Item不完整展示为可见的策略
            checkVisible();
        } else { // 仅在 可见区域 边界变化时 触发可见回调的策略
            refreshBoundaries();
        }
    }

    /**
     * Smallest entry across spans, e.g. {4, 3} gives 3; an empty array returns Integer.MAX_VALUE.
     */
    private int findMin(int[] firstPositions) {
        int min = Integer.MAX_VALUE;

        for (int i = 0; i < firstPositions.length; i++) {
            if (firstPositions[i] < min) {
                min = firstPositions[i];
            }
        }
        return min;
    }

    /**
     * Uses partially visible bounds; GridLayoutManager extends LinearLayoutManager, so its branch
     * calls the same finders, and with no visible items they return -1, which isValidPosition
     * later filters out.
     */
    private void checkVisible() {
        int firstVisibleItem = 0;
        int lastVisibleItem = 0;

        if (layoutManager instanceof GridLayoutManager) { // GridLayoutManager
            firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) { // StaggeredGridLayoutManager
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(firstVisibleItemPositions);
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisibleItemPositions);
            firstVisibleItem = findMin(firstVisibleItemPositions);
            lastVisibleItem = findMax(lastVisibleItemPositions);
        } else if (layoutManager instanceof LinearLayoutManager) { // LinearLayoutManager
            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        dispatchItemsInRange(firstVisibleItem, lastVisibleItem);
    }

    /**
     * Same selection as checkVisible but limited to items shown in full, so a partly scrolled item
     * is reported only once it fits entirely.
     */
    private void checkCompletelyVisible() {
        int firstCompletelyVisibleItem = 0;
        int lastCompletelyVisibleItem = 0;
        if (layoutManager instanceof GridLayoutManager) { // GridLayoutManager

            firstCompletelyVisibleItem = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            lastCompletelyVisibleItem = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) { // StaggeredGridLayoutManager

            ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItemPositions);
            ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastCompletelyVisibleItemPositions);
            firstCompletelyVisibleItem = findMin(firstCompletelyVisibleItemPositions);
            lastCompletelyVisibleItem = findMax(lastCompletelyVisibleItemPositions);
        } else if (layoutManager instanceof LinearLayoutManager) { // LinearLayoutManager

            firstCompletelyVisibleItem = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            lastCompletelyVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }
        dispatchItemsInRange(firstCompletelyVisibleItem, lastCompletelyVisibleItem);

    }

    /**
     * Gathers both partial and complete bounds, counts an edge item only if at least half of it
     * shows, and dispatches only when the range grew at either end compared with the stored one.
     */
    private void refreshBoundaries() {
        int firstVisibleItem = 0;
        int lastVisibleItem = 0;
        int firstCompletelyVisibleItem = 0;
        int lastCompletelyVisibleItem = 0;
        if (layoutManager instanceof GridLayoutManager) { // GridLayoutManager

            firstVisibleItem = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstCompletelyVisibleItem = ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            lastCompletelyVisibleItem = ((GridLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) { // StaggeredGridLayoutManager

            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(firstVisibleItemPositions);
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisibleItemPositions);
            ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItemPositions);
            ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastCompletelyVisibleItemPositions);
            firstVisibleItem = findMin(firstVisibleItemPositions);
            lastVisibleItem = findMax(lastVisibleItemPositions);
            firstCompletelyVisibleItem = findMin(firstCompletelyVisibleItemPositions);
            lastCompletelyVisibleItem = findMax(lastCompletelyVisibleItemPositions);
        } else if (layoutManager instanceof LinearLayoutManager) { // LinearLayoutManager

            firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            firstCompletelyVisibleItem = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            lastCompletelyVisibleItem = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
        }

        // 可见区域第一个位置，仅在最后位置未后移时检查
        if (lastVisibleItem <= lastVisiblePosition
                && firstVisibleItem < firstVisiblePosition
                && firstVisibleItem < firstCompletelyVisibleItem) {
            // Reached while scrolling back up: if the partial first item is more than half hidden
            // above, e.g. height 200 with top -120 since 120 > 100, the first complete item
            // replaces it; the half uses integer division.
            View firstView = layoutManager.findViewByPosition(firstVisibleItem);
            if (firstView != null && Math.abs(firstView.getTop()) > firstView.getHeight() / 2) {
                firstVisibleItem = firstCompletelyVisibleItem;
            }
        }

        // 可见区域最后位置
        if (lastVisibleItem > lastVisiblePosition) {
            // For a newly exposed partial last item, the gap from the list's bottom edge to the
            // item's top is the part shown; list height 1000, item top 920 and height 200 give 80
            // < 100, so the last complete item is used instead.
            if (lastVisibleItem > lastCompletelyVisibleItem) {
                View lastView = layoutManager.findViewByPosition(lastVisibleItem);
                if (Math.abs(recyclerView.getHeight() - lastView.getTop()) < lastView.getHeight() / 2) {
                    lastVisibleItem = lastCompletelyVisibleItem;
                }
            }
        }
        // When neither end moved outward no dispatch happens, so the stored range keeps its wider
        // earlier values until a later scroll extends it.
        if (firstVisibleItem < firstVisiblePosition || lastVisibleItem > lastVisiblePosition) {
            dispatchItemsInRange(firstVisibleItem, lastVisibleItem);
        }
    }

    /**
     * Rejects the -1 the finders return for no position, and positions at or past the adapter's
     * current item count.
     */
    private boolean isValidPosition(int position) {
        return position >= 0 && position < layoutManager.getItemCount();
    }

    /**
     * @param from 可见Item的第一个位置
     * @param to   可见Item的最后一个位置
     */
    private void dispatchItemsInRange(int from, int to) {
        int first = from;
        int last = to;
        // The same list is reused and handed directly to the listener, so its contents change on
        // the next dispatch.
        visibleItems.clear();
        // Forward growth wins: if both ends moved outward only the new tail is reported. Stored
        // 3..9 and new 5..12 reports 10, 11, 12; stored 3..9 and new 1..7 skips this branch and
        // reports 2 then 1.
        if (last > lastVisiblePosition) {
            for (int i = lastVisiblePosition + 1; i <= last; i++) {
                if (isValidPosition(i)) {
                    visibleItems.add(i);
                }
            }
        } else if (first < firstVisiblePosition) {
            for (int i = firstVisiblePosition - 1; i >= first; i--) {
                if (isValidPosition(i)) {
                    visibleItems.add(i);
                }
            }
        }
        if (visibleItems.size() > 0 && listener != null) {
            listener.onItemsVisible(visibleItems);
        }
        // The stored range becomes the raw arguments even when nothing was reported or the range
        // shrank.
        firstVisiblePosition = from;
        lastVisiblePosition = to;
    }

    /**
     * Item可见策略
     * 通过 strategy 设置
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VisibleStrategy {
        /**
         * Any value other than PARTIAL or FULL makes dispatchVisibility use refreshBoundaries.
         */
        int PARTIAL = 0;
        int FULL = 1;
    }

    /**
     * Positions arrive in the order added: ascending when the range grew forward, descending when
     * it grew backward.
     */
    public interface OnItemVisibleListener {
        /**
         * @param visibleItems 可见的item集合
         */
        void onItemsVisible(List<Integer> visibleItems);
    }
}
