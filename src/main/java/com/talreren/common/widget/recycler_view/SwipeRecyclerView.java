/*
 * Wraps a full-size RecyclerView inside a ZARefreshLayout and connects it to a
 * SwipeRecyclerViewPresenter. Its overrides h and c ask the presenter to refresh or load more. The
 * presenter's callbacks then call finishRefresh or startRefresh back on this view; these end the
 * running animation and push presenter.getItems() into the adapter. The adapter must implement
 * ISwipeAdapter, and a presenter must be set for any loading or item update to happen.
 */
package com.talreren.common.widget.recycler_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager;
import com.talreren.common.R;
import com.talreren.common.widget.recycler_view.base.ISwipeAdapter;
import com.talreren.common.widget.recycler_view.base.ISwipeBaseView;
import com.talreren.common.widget.refresh.ZARefreshLayout;

public class SwipeRecyclerView extends ZARefreshLayout implements ISwipeBaseView {
    /**
     * Null until setPresenter is called; while it is null, h, c and updateAdapterItems do nothing
     * beyond the base-class calls.
     */
    public SwipeRecyclerViewPresenter presenter;
    public RecyclerView recyclerView;
    public ISwipeBaseView.OnSwipeListener swipeListener;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    public final void initView(Context context, AttributeSet attrs) {
        // The inner list is built with the same attributes this layout was inflated with.
        recyclerView = new RecyclerView(context, attrs);
        recyclerView.setId(R.id.t0);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Default linear layout manager; setLayoutManager replaces it.
        recyclerView.setLayoutManager(new FixOOBLinearLayoutManager(context));
        addView(recyclerView);
        setTargetView(recyclerView);
    }

    /**
     * 更新Adapter
     */
    public final void updateAdapterItems() {
        // Hands the presenter's model list to the adapter. Nothing happens if no adapter is set,
        // the adapter is not an ISwipeAdapter, or no presenter is set.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter instanceof ISwipeAdapter) {
            //更新列表
            if (presenter != null) {
                ((ISwipeAdapter) adapter).setItems(presenter.getItems());
            }
        }
    }

    /**
     * 加载更多结束
     */
    @Override
    public void startRefresh() {
        // Called by the presenter after each load-more outcome, success or error. It ends the
        // load-more state before the list is refreshed.
        finishLoadmore();
        updateAdapterItems();
    }

    /**
     * 完成刷新
     */
    @Override
    public void finishRefresh() {
        // Called by the presenter after each refresh outcome; on an error the adapter still
        // receives the model's current, unchanged list.
        finishRefreshing();
        updateAdapterItems();
    }

    /**
     * 加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void c(TwinklingRefreshLayout refreshLayout) {
        // Runs the base handling first, then asks the presenter for the next page by page index or
        // by cursor.
        super.c(refreshLayout);
        if (presenter != null) {
            presenter.loadMore();
        }
    }

    /**
     * 获取LayoutManager
     *
     * @return LayoutManager
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public OnSwipeListener getSwipeListener() {
        return swipeListener;
    }

    /**
     * 刷新数据
     *
     * @param refreshLayout
     */
    @Override
    public void h(TwinklingRefreshLayout refreshLayout) {
        // After the base handling, the presenter fetches page 1 again or restarts from a cleared
        // cursor.
        super.h(refreshLayout);
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /**
     * 设置Adapter
     *
     * @param adapter
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Null is accepted to detach the adapter; any other adapter must be an ISwipeAdapter so
        // that updateAdapterItems can push items into it.
        if (adapter != null && !(adapter instanceof ISwipeAdapter)) {
            throw new IllegalStateException("adapter must instanceof ISwipeAdapter");
        }
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 设置SwipeListener
     *
     * @param swipeListener
     */
    public void setOnSwipeListener(OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setPresenter(SwipeRecyclerViewPresenter presenter) {
        this.presenter = presenter;
    }

}
