/*
 * Swipe list built directly on DragRecyclerView. Its load listener sets the refreshing or
 * loadingMore flag and forwards to the presenter. The presenter's finish calls push the model's
 * items into the adapter and enable load-more only while the presenter reports more pages. The
 * adapter must implement ISwipeAdapter. A presenter must be set before it calls back, because both
 * finish methods read presenter.isHasNext() without a null check.
 */
package com.talreren.common.widget.recycler_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.talreren.base.widget.recyclerview.DragRecyclerView;
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager;
import com.talreren.base.widget.recyclerview.xrecylerview.OnLoadListener;
import com.talreren.common.widget.recycler_view.base.ISwipeAdapter;
import com.talreren.common.widget.recycler_view.base.ISwipeBaseView;

public class SwipeXRecyclerView extends DragRecyclerView implements ISwipeBaseView {
    public SwipeRecyclerViewPresenter presenter;
    public boolean refreshing;
    public boolean loadingMore;
    public ISwipeBaseView.OnSwipeListener swipeListener;

    public SwipeXRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        setLayoutManager(new FixOOBLinearLayoutManager(context));
        setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadMore() {//加载更多
                // The flag is set even when no presenter is attached, in which case nothing is
                // loaded.
                loadingMore = true;
                if (presenter != null) {
                    presenter.loadMore();
                }
            }

            @Override
            public void onRefresh() {//刷新
                refreshing = true;
                if (presenter != null) {
                    presenter.refresh();
                }
            }
        });
    }

    public final void updateAdapterItems() {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter != null && adapter instanceof ISwipeAdapter) {
            //更新列表
            if (presenter != null) {
                ((ISwipeAdapter) adapter).setItems(presenter.getItems());
            }
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Null is allowed; any other adapter must be an ISwipeAdapter for updateAdapterItems to
        // feed it.
        if (adapter != null && !(adapter instanceof ISwipeAdapter)) {
            throw new IllegalStateException("adapter must instanceof ISwipeAdapter");
        }
        super.setAdapter(adapter);
    }

    /**
     * 加载更多结束
     */
    @Override
    public void startRefresh() {
        // Called by the presenter after each load-more outcome. It calls the base refresh(), then
        // keeps load-more enabled only while hasNext, which a failed request leaves unchanged, is
        // true.
        refresh();
        setLoadMoreEnable(presenter.isHasNext());
        updateAdapterItems();
    }

    /**
     * 完成刷新
     */
    @Override
    public void finishRefresh() {
        // Called after each refresh outcome. It calls the base loadMoreComplete and then enables
        // load-more according to hasNext in the same way.
        loadMoreComplete();
        setLoadMoreEnable(presenter.isHasNext());
        updateAdapterItems();
    }

    @Override
    public OnSwipeListener getSwipeListener() {
        return swipeListener;
    }

    public void setOnSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setPresenter(SwipeRecyclerViewPresenter presenter) {
        this.presenter = presenter;
    }

}
