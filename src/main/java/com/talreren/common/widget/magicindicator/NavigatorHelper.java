/*
 * Turns pager callbacks into per-tab events for a listener: onSelected and onDeselected, plus
 * enter and leave progress fractions. enteredStates records which tab indices last got onSelected.
 * positionPercents records each tab's last enter fraction, or 1 minus its leave fraction.
 * scrollPosition keeps the previous position+offset so each scroll call can tell its direction.
 * The gates in dispatchEnterProgress and dispatchLeaveProgress decide which tabs hear about
 * partial progress.
 */
package com.talreren.common.widget.magicindicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * Tab导航辅助类
 */
public class NavigatorHelper {
    public int totalCount;
    public OnNavigatorScrollListener listener;
    /**
     * true after dispatchSelected and false after dispatchDeselected, for each tab index. Indices
     * never touched read as false.
     */
    public SparseBooleanArray enteredStates = new SparseBooleanArray();
    /**
     * Enter calls store the fraction, and leave calls store 1 minus it. An index with no entry
     * reads as 0.
     */
    public SparseArray<Float> positionPercents = new SparseArray<Float>();
    /**
     * Updated at the end of each scroll call that does not return early. The next call compares
     * against it to set leftToRight.
     */
    public float scrollPosition; // position + positionOffset
    public int scrollState;
    public int currentIndex;
    public int previousIndex;
    public boolean followTouch;

    /**
     * Moves currentIndex to the new position and keeps the old value in previousIndex. The new
     * current tab gets onDeselected. Every other tab whose flag is false gets onSelected, so each
     * is dispatched at most once until the flags change.
     */
    public void onPageSelected(int position) {
        previousIndex = currentIndex;
        currentIndex = position;
        dispatchDeselected(currentIndex);
        for (int i = 0; i < totalCount; i++){
            if (i != currentIndex && !enteredStates.get(i)){
                dispatchSelected(i);
            }
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float scrollNextPosition = position + positionOffset;
        // Equal positions count as left to right.
        boolean leftToRight = scrollPosition <= scrollNextPosition;
        // In state 0 every tab other than the current one is forced to full enter progress and
        // onSelected if needed. The current tab is forced to full leave progress and gets
        // onDeselected. Example: three tabs, current 1: tabs 0 and 2 end with percent 1, and tab 1
        // ends with 0.
        if (scrollState == 0){ // 空闲状态
            for (int i = 0; i < totalCount; i++) {
                if (i != currentIndex) {
                    if (!enteredStates.get(i)) {
                        dispatchSelected(i);
                    }
                    float percent = positionPercents.get(i, 0.0f);
                    if (percent != 1){
                        dispatchEnterProgress(i, 1.0f, false, true);
                    }
                }
            }
            dispatchLeaveProgress(currentIndex, 1.0f, false, true);
            dispatchDeselected(currentIndex);
        } else { // 滚动中
            // No movement means nothing to dispatch. scrollPosition already equals the new value.
            if (scrollNextPosition == scrollPosition){
                return;
            }
            boolean jumpOneIndex = false;
            int jumpToIndex = position + 1;
            // jumpToIndex is normally the next tab. Only an exact landing on a page while moving
            // left to right takes the previous tab instead. Example: a move from 1.8 to 2.0 gives
            // position 2 and jumpToIndex 1, with jumpOneIndex false.
            if (positionOffset == 0.0f && leftToRight) {
                jumpToIndex = position - 1;
            } else {
                jumpOneIndex = true;
            }
            // Every tab except the two involved in this step is forced to full enter progress
            // unless it is already at 1.
            for (int i = 0; i < totalCount; i++) {
                if (i != position && i != jumpToIndex && positionPercents.get(i, 0.0f) != 1) {
                    dispatchEnterProgress(i, 1.0f, leftToRight, true);
                }
            }
            if (jumpOneIndex) {
                // Example moving right from 1.2 to 1.5: position 1 enters at 0.5, and tab 2 leaves
                // at 0.5 and is stored as 0.5. Moving left from 1.5 to 1.3 gives a reverse offset
                // of 0.7 for tab 2's enter and tab 1's leave.
                if (leftToRight) {
                    dispatchEnterProgress(position, positionOffset, true, false);
                    dispatchLeaveProgress(jumpToIndex, positionOffset, true, false);
                } else {
                    float reverseOffset = 1.0f - positionOffset;
                    dispatchEnterProgress(jumpToIndex, reverseOffset, false, false);
                    dispatchLeaveProgress(position, reverseOffset, false, false);
                }
            } else {
                // The exact-landing case. With offset 0 the reverse offset is 1, so the previous
                // tab enters fully and the landed tab leaves fully, both marked as left to right.
                float reverseOffset = 1.0f - positionOffset;
                dispatchEnterProgress(jumpToIndex, reverseOffset, true, false);
                dispatchLeaveProgress(position, reverseOffset, true, false);
            }
        }
        scrollPosition = scrollNextPosition;
    }

    public final void dispatchSelected(int index) {
        if (listener != null) {
            listener.onSelected(index, totalCount);
        }
        enteredStates.put(index, true);
    }

    public final void dispatchLeaveProgress(int index, float positionPercent, boolean leftToRight, boolean force) {
        // Partial leave progress is passed on only for touch-following, the current tab, scroll
        // state 1, or a forced call. Other calls leave positionPercents unchanged.
        if (followTouch || index == currentIndex || scrollState == 1 || force) {
            if (listener != null) {
                listener.onLeaveProgress(index, totalCount, positionPercent, leftToRight);
            }
            positionPercents.put(index, 1.0f - positionPercent);
        }
    }

    public final void dispatchEnterProgress(int index, float positionPercent, boolean leftToRight, boolean force) {
        // Partial enter progress also reaches the previous tab, and a direct neighbour of the
        // current tab that is not yet at 1.
        if (followTouch || index == previousIndex || scrollState == 1 || ((index == (currentIndex - 1) || index == (currentIndex + 1)) && positionPercents.get(index, 0.0f) != 1) || force) {
            if (listener != null) {
                listener.onEnterProgress(index, totalCount, positionPercent, leftToRight);
            }
            positionPercents.put(index, positionPercent);
        }
    }

    public final void dispatchDeselected(int index) {
        if (listener != null) {
            listener.onDeselected(index, totalCount);
        }
        enteredStates.put(index, false);
    }

    public void setOnNavigatorScrollListener(OnNavigatorScrollListener listener) {
        this.listener = listener;
    }

    public interface OnNavigatorScrollListener {
        void onEnterProgress(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeaveProgress(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }

    public int getScrollState() {
        return scrollState;
    }

    public void setScrollState(int scrollState) {
        this.scrollState = scrollState;
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Changing the count clears both per-index maps, so flags and fractions from the old tab set
     * are not reused.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        enteredStates.clear();
        positionPercents.clear();
    }
}
