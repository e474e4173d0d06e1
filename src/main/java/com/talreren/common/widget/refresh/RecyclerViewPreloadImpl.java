/*
 * Scroll listener that starts the refresh layout's load-more early, once the list comes to rest
 * near its last item, so the user need not pull up. A preload is attempted only when it is
 * enabled, the list is idle, nothing is already loading, load-more is enabled on the layout, and
 * the header is idle. Starting a preload sets the shared loading flag, and it is cleared only
 * through setLoading, so the owner must report the end of each load. The header state read here
 * comes from ZARefreshDefaultHead, which moves between states as it refreshes.
 */
package com.talreren.common.widget.refresh;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lcodecore.tkrefreshlayout.IHeaderView;

/**
 * 列表停止滚动且接近底部时，提前触发加载更多
 */
public class RecyclerViewPreloadImpl extends RecyclerView.OnScrollListener implements PreloadLoadingStateListener {
    /**
     * Must be set before the first scroll-state change, because both branches below use it.
     */
    public ZARefreshLayout refreshLayout;
    public boolean preloadEnabled;
    /**
     * Set to true here when a preload starts, and cleared only by setLoading(false); until then no
     * further preload is started.
     */
    public boolean loading;
    /**
     * A value of 0 fires only once the very last item (position itemCount - 1) is visible.
     */
    public int threshold;
    /**
     * Preload happens only when this is a ZARefreshDefaultHead; any other header, or null, turns
     * preloading off entirely.
     */
    public IHeaderView headView;

    @Override
    public void setLoading(boolean isLoading) {
        this.loading = isLoading;
    }

    public interface PreloadListener {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // When any condition fails, for example while the list is being dragged, the else branch
        // shows the foot view again.
        if (preloadEnabled && newState == RecyclerView.SCROLL_STATE_IDLE && !loading && refreshLayout.getEnableLoadMore()) {
            int lastVisiblePosition;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                //取出各列中最下面的那个item的位置
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                lastVisiblePosition = refreshLayout.findMax(lastPositions);
            } else {
                //取出线性布局最后一个item的位置
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
            int itemCount = layoutManager.getItemCount();
            // With threshold 2 and 20 items, this fires once lastVisiblePosition reaches 17. The
            // second clause needs more items than attached children, for grids as well,
            // so a list that doesn't fill the screen does not preload.
            if ((lastVisiblePosition + threshold >= itemCount - 1) &&
                    (itemCount > layoutManager.getChildCount())) {
                if (headView instanceof ZARefreshDefaultHead) {
                    // A header at 102 or 103 (refreshing or just finished) blocks preload until
                    // its reset puts it back to 101.
                    if (((ZARefreshDefaultHead) headView).getRefreshState() < 102) {
                        //屏幕没有被item占足的情况下，也不应该允许加载更多
                        loading = true;
                        // The foot stays hidden for the preload until a later scroll-state change
                        // falls into the else branch.
                        refreshLayout.setHideFootView(true);
                        // Because loading is already true, more idle events during the 200 ms wait
                        // do not post a second load.
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.startLoadMore();
                            }
                        }, 200);
                    }
                }
            }
        } else {
            refreshLayout.setHideFootView(false);
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
