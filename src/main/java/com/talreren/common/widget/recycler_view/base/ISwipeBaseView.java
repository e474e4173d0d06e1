/*
 * Declares how a refresh view is started and finished, and exposes a listener told when a swipe
 * load begins and ends.
 */
package com.talreren.common.widget.recycler_view.base;

public interface ISwipeBaseView {

    interface OnSwipeListener {
        void onSwipeStart(boolean isEmpty, boolean isLoadMore);

        void onSwipeEnd(boolean isEmpty, boolean isLoadMore);
    }

    void startRefresh();

    void finishRefresh();

    OnSwipeListener getSwipeListener();
}
