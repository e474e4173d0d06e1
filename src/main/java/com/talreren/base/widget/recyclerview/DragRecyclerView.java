/*
 * Wraps a single XRecyclerView in a FrameLayout and forwards refresh, load-more, footer,
 * empty-view, adapter and listener calls to it. Each constructor runs initView, which creates the
 * list, gives it a FixOOBLinearLayoutManager, makes it fill the frame and adds it as the only
 * child. The public xRecyclerView field and getRecyclerView return that same instance, so callers
 * can set it up directly as well as through these wrappers.
 */
package com.talreren.base.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.talreren.base.widget.recyclerview.LayoutManager.FixOOBLinearLayoutManager;
import com.talreren.base.widget.recyclerview.xrecylerview.BaseHeaderView;
import com.talreren.base.widget.recyclerview.xrecylerview.OnLoadListener;
import com.talreren.base.widget.recyclerview.xrecylerview.XRecyclerView;

public class DragRecyclerView extends FrameLayout {

    /**
     * Assigned by initView during construction; every delegating method below dereferences it
     * without a null check.
     */
    public XRecyclerView xRecyclerView;

    public DragRecyclerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public DragRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DragRecyclerView(final @NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public final void initView() {
        xRecyclerView = new XRecyclerView(getContext());
        FixOOBLinearLayoutManager linearLayoutManager = new FixOOBLinearLayoutManager(getContext());
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // MATCH_PARENT makes the list take the whole frame, which has no other child to share
        // space with.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        xRecyclerView.setLayoutParams(layoutParams);
        // Turning off child and padding clipping lets views inside the list draw beyond their own
        // bounds and into the list's padding instead of being cut off.
        xRecyclerView.setClipChildren(false);
        xRecyclerView.setClipToPadding(false);
        addView(xRecyclerView);
    }

    public void refresh() {
        xRecyclerView.refresh();
    }

    public void loadMoreComplete() {
        xRecyclerView.loadMoreComplete();
    }

    public void stopRefresh() {
        xRecyclerView.refreshComplete();
    }

    public RecyclerView.Adapter getAdapter() {
        return xRecyclerView.getAdapter();
    }

    public View getEmptyView() {
        return xRecyclerView.getEmptyView();
    }

    /**
     * Reads from the same view as xRecyclerView, so after setLayoutManager this returns the
     * replacement rather than the default FixOOBLinearLayoutManager.
     */
    public RecyclerView.LayoutManager getLayoutManager() {
        return getRecyclerView().getLayoutManager();
    }

    public boolean getLoadMoreEnable() {
        return xRecyclerView.getLoaderMoreEnable();
    }

    public RecyclerView getRecyclerView() {
        return xRecyclerView;
    }

    public boolean getRefreshEnable() {
        return xRecyclerView.getPullRefreshEnable();
    }

    /**
     * Adds nothing to FrameLayout's own interception, so touch handling is left to the inner list.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


    public void setAdapter(RecyclerView.Adapter adapter) {
        xRecyclerView.setAdapter(adapter);
    }

    public void setEmptyView(View emptyView) {
        xRecyclerView.setEmptyView(emptyView);
    }

    /**
     * 设置底部footer
     */
    public void setFooterView(View footView) {
        xRecyclerView.setFootView(footView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        getRecyclerView().setLayoutManager(layout);
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        xRecyclerView.setLoadingMoreEnabled(loadMoreEnable);
    }

    public void setNoMore(boolean noMore) {
        xRecyclerView.setNoMore(noMore);
    }

    /**
     * Also forces the footer visible, so the no-more text shows even if setShowFooter(false) was
     * called earlier.
     */
    public void setNoMoreText(String noMoreText) {
        xRecyclerView.setNoMoreText(noMoreText);
        setShowFooter(true);
    }

    /**
     * 设置子条目的监听器
     */
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Adapts the outer listener to XRecyclerView's own interface; listener must be non-null,
        // because each click and long click calls it without a check.
        xRecyclerView.setOnItemClickListener(new XRecyclerView.OnItemClickListener() {


            @Override
            public void onItemClick(View view, int position) {
                listener.onItemClick(view, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                listener.onItemLongClick(view, position);
            }
        });
    }

    /**
     * 设置监听器
     */
    public void setOnLoadListener(OnLoadListener onLoadListener) {
        // Passes the listener to XRecyclerView unchanged, without wrapping it.
        xRecyclerView.setOnLoadingListener(onLoadListener);
    }

    public void setRefreshEnable(boolean refreshEnable) {
        xRecyclerView.setPullRefreshEnabled(refreshEnable);
    }

    /**
     * 更换下拉刷新的头部
     */
    public void setRefreshHeaderView(BaseHeaderView mRefreshHeader) {
        xRecyclerView.setRefreshHeader(mRefreshHeader);
    }

    public void setShowFooter(boolean showFooter) {
        xRecyclerView.setShowFooter(showFooter);
    }

    //给外部使用的监听器：子条目的点击事件+长按点击事件
    public interface OnItemClickListener {
        /**
         * Receives the clicked view and the position that XRecyclerView reports, passed on
         * unchanged.
         */
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

}
