/*
 * Classifies a RecyclerView's position as at the top, near the top, or scrolled away. Each
 * updateScrollState call stores the result in scrollState and reports it through CallBack. The
 * caller sets layoutManager and, for a staggered grid, position arrays sized to its span count.
 * UpdateScrollStateTask wraps the update as a Runnable.
 */
package com.talreren.common.utils;

import android.view.View;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talreren.base.widget.recyclerview.xrecylerview.ArrowRefreshHeader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RecyclerViewScrollHelper {

    public RecyclerView.LayoutManager layoutManager;
    /**
     * Used only with StaggeredGridLayoutManager, and must hold at least two entries because
     * indexes 0 and 1 are read.
     */
    public int[] completelyVisiblePositions;
    public int[] firstVisiblePositions;
    public int[] lastVisiblePositions;

    @SCROLL_STATE
    public int scrollState;
    public CallBack callBack;

    /**
     * layoutManager must be a StaggeredGridLayoutManager or a LinearLayoutManager, since any other
     * type fails the cast. The callback fires on every call, even when the state is unchanged.
     */
    public void updateScrollState() {
        int completelyVisible;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPositions(completelyVisiblePositions);
            // Only the first two spans are compared, and the smaller position wins.
            completelyVisible = completelyVisiblePositions[0] < completelyVisiblePositions[1] ? completelyVisiblePositions[0] : completelyVisiblePositions[1];
            // 第0项是下拉刷新头时，第1项即视为列表顶部
            if (completelyVisible == 1) {
                View view = layoutManager.findViewByPosition(0);
                if (view != null && view instanceof ArrowRefreshHeader) {
                    --completelyVisible;
                }
            }
        } else {
            completelyVisible = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
        }

        // Position 0 fully visible means IDLE. A result of -1 (nothing fully visible) falls
        // through to the scroll checks.
        if (completelyVisible == 0) {
            scrollState = SCROLL_STATE.IDLE;
            if (callBack != null) {
                callBack.onScrollStateChanged(SCROLL_STATE.IDLE);
            }
            return;
        }


        int firstVisible;
        int lastVisible;
        boolean needScrollTop = false;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(firstVisiblePositions);
            firstVisible = firstVisiblePositions[0] < firstVisiblePositions[1]
                    ? firstVisiblePositions[0] : firstVisiblePositions[1];

            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastVisiblePositions);
            lastVisible = lastVisiblePositions[0] > lastVisiblePositions[1]
                    ? lastVisiblePositions[0] : lastVisiblePositions[1];

            // Staggered rule: if the top item is out of view and the last visible position is
            // below 20, the state is SCROLL_TOP_ONLY. For example, first 4 and last 15 gives
            // SCROLL_TOP_ONLY.
            if (firstVisible > 0 && lastVisible < 20) {
                needScrollTop = true;
            }
        } else {
            firstVisible = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // Linear rule: first 3 and last 9 gives SCROLL_TOP_ONLY, while first 2 or last 10
            // gives SCROLL.
            if (firstVisible >= 3 && lastVisible < 10) {
                needScrollTop = true;
            }
        }

        if (needScrollTop) {
            scrollState = SCROLL_STATE.SCROLL_TOP_ONLY;
            if (callBack != null) {
                callBack.onScrollStateChanged(SCROLL_STATE.SCROLL_TOP_ONLY);
            }
        } else {
            scrollState = SCROLL_STATE.SCROLL;
            if (callBack != null) {
                callBack.onScrollStateChanged(SCROLL_STATE.SCROLL);
            }
        }
    }

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SCROLL_STATE.IDLE, SCROLL_STATE.SCROLL, SCROLL_STATE.SCROLL_TOP_ONLY})
    public @interface SCROLL_STATE {
        // 列表第一项完全可见
        int IDLE = 0;
        // 列表已滚动离开顶部
        int SCROLL = 1;
        // 靠近顶部但第一项未完全可见
        int SCROLL_TOP_ONLY = 2;
    }

    public interface CallBack {
        void onScrollStateChanged(@SCROLL_STATE int scrollState);
    }

    public static class UpdateScrollStateTask implements Runnable {

        @Override
        public void run() {
            // helper must be set before run is called.
            helper.updateScrollState();
        }

        public RecyclerViewScrollHelper helper;
    }
}
