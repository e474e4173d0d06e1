/*
 * RecyclerView that wraps the caller's adapter in WrapAdapter, which adds a header row at position
 * 0 and a footer row at the end, so inner position p becomes wrapper position p + 1. Touch moves
 * feed the header a third of the finger's travel, and a release that moves the header into the
 * refreshing state calls onRefresh. Coming to rest near the end calls onLoadMore and shows the
 * footer loading. isLoadingData and the header state together keep one load at a time, and
 * mDataObserver forwards the inner adapter's changes to the wrapper with the one-row offset.
 */
package com.talreren.base.widget.recyclerview.xrecylerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView 带下拉刷新头部（位置0）和加载更多footer（最后一位）。
 * Only one load runs at a time: no load-more while the header refreshes, no pull while loading
 * more. Either end of a load (refresh, refreshComplete, loadMoreComplete) puts both back at rest.
 * getAdapter returns the adapter that was set, not the wrapper that adds the two rows.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * View types for the two extra rows; the inner adapter must not use these values, or its rows
     * would be built as header or footer frames.
     */
    public static final int TYPE_REFRESH_HEADER = 10000;
    public static final int TYPE_FOOTER = 10001;
    // The header grows by a third of the finger's travel.
    public static final float DRAG_RATE = 3;

    public boolean pullRefreshEnabled = true;
    public boolean loadingMoreEnabled = true;
    public boolean isLoadingData;
    public boolean isNoMore;
    /**
     * -1 marks that there is no previous touch point; the next move then measures from its own
     * position and gives a delta of 0.
     */
    public float lastY = -1;
    public BaseHeaderView mRefreshHeader;
    public View mFootView;
    public View mEmptyView;
    /**
     * Null while no adapter is set; every wrapper position p other than 0 and the last one maps to
     * inner position p - 1.
     */
    public WrapAdapter mWrapAdapter;
    public OnLoadListener mLoadingListener;
    public OnItemClickListener mItemClickListener;
    /**
     * Starts expanded, so pulling works when no AppBarLayout is found.
     */
    public AppBarStateChangeListener.State appbarState = AppBarStateChangeListener.State.EXPANDED;
    private AppBarStateChangeListener mAppBarListener;
    private final List<AppBarLayout> mAppBars = new ArrayList<>();
    /**
     * mSpanWrap is the lookup this class installed and mSpanInner is the lookup it wraps; keeping
     * both lets fixSpans recognise its own wrapper and avoid wrapping it twice.
     */
    private GridLayoutManager.SpanSizeLookup mSpanWrap;
    private GridLayoutManager.SpanSizeLookup mSpanInner;

    /**
     * Registered on the inner adapter; every range is shifted by one to skip the header row, e.g.
     * an inner insert of 3 items at 0 becomes a wrapper insert at 1.
     */
    public final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            mWrapAdapter.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // Moves are sent one item at a time, each with both positions shifted past the header.
            for (int i = 0; i < itemCount; i++) {
                mWrapAdapter.notifyItemMoved(fromPosition + 1 + i, toPosition + 1 + i);
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Default header and footer; setRefreshHeader and setFootView replace them.
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // getAdapter returns the inner adapter, which is the one mDataObserver was registered on.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        // Passing null clears the wrapper, so getAdapter then returns null and checkEmpty does
        // nothing.
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // The observer goes on the caller's adapter, not the wrapper, because the observer itself
        // is what notifies the wrapper.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        checkEmpty();
    }

    @Override
    public Adapter getAdapter() {
        return mWrapAdapter == null ? null : mWrapAdapter.adapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // Spans are fixed here and again when the wrapper attaches, so the order of
        // setLayoutManager and setAdapter does not matter.
        fixSpans();
    }

    public void setOnLoadingListener(OnLoadListener listener) {
        mLoadingListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
        if (mWrapAdapter != null) {
            // Rebinding all rows makes onBindViewHolder attach click handlers to rows already on
            // screen.
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnabled;
    }

    /**
     * Disabling hides the footer and stops onLoadMore calls.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            // Only the footer is hidden; a load already running keeps isLoadingData set until it
            // is completed.
            setFooterState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    public boolean getLoaderMoreEnable() {
        return loadingMoreEnabled;
    }

    public void setRefreshHeader(BaseHeaderView refreshHeader) {
        mRefreshHeader = refreshHeader;
        if (mWrapAdapter != null) {
            // Rebinding row 0 moves the new header into the header frame.
            mWrapAdapter.notifyItemChanged(0);
        }
    }

    public void setFootView(View view) {
        mFootView = view;
        if (mWrapAdapter != null) {
            // The footer row is wrapper position inner count + 1, e.g. 11 with 10 items.
            mWrapAdapter.notifyItemChanged(mWrapAdapter.getItemCount() - 1);
        }
    }

    public void setShowFooter(boolean showFooter) {
        // Only visibility changes here; the next setFooterState sets it again.
        mFootView.setVisibility(showFooter ? VISIBLE : GONE);
    }

    public void setNoMoreText(String noMoreText) {
        if (mFootView instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) mFootView).setNoMoreHint(noMoreText);
        }
    }

    /**
     * With no more, the footer shows the no-more text and onLoadMore is not called any more.
     */
    public void setNoMore(boolean noMore) {
        // Clearing isLoadingData ends a running load-more together with the footer change.
        isLoadingData = false;
        isNoMore = noMore;
        setFooterState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /**
     * The empty view is shown in place of the list while the adapter has no items.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Ends the running load and rebinds the rows; callers call it when new data has arrived.
     */
    public void refresh() {
        loadMoreComplete();
        if (mWrapAdapter != null) {
            // Rebinds the header, the footer and every inner row.
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The header shows "done" and closes 200 ms later.
     */
    public void refreshComplete() {
        // Only a running refresh is ended; in any other header state this does nothing.
        if (mRefreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING) {
            mRefreshHeader.setState(BaseRefreshHeader.STATE_DONE);
            // Posted on the header view, so the reset runs on the UI thread after the done state
            // has been visible for a moment.
            mRefreshHeader.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mRefreshHeader.onReset();
                }
            }, 200);
        }
    }

    /**
     * Ends a load-more, or a pull-to-refresh since only one of them runs at a time.
     */
    public void loadMoreComplete() {
        // Cleared before the footer update so that the next idle scroll can start a new load.
        isLoadingData = false;
        // An earlier setNoMore(true) keeps the footer on the no-more text instead of hiding it.
        setFooterState(isNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
        refreshComplete();
    }

    public final void setFooterState(int state) {
        if (mFootView instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) mFootView).setState(state);
        } else {
            // A custom footer only gets visibility: complete hides it, while loading and no-more
            // show it.
            mFootView.setVisibility(state == LoadingMoreFooter.STATE_COMPLETE ? GONE : VISIBLE);
        }
    }

    public final void checkEmpty() {
        if (mEmptyView != null && getAdapter() != null) {
            // Counts only the inner adapter, so the header and footer rows never make the list
            // look non-empty; while empty the list itself is GONE and cannot be pulled.
            boolean empty = getAdapter().getItemCount() == 0;
            mEmptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    public final boolean canPull() {
        // Pulling needs refresh to be enabled, no load-more running, the header's own top check
        // and an expanded app bar.
        return pullRefreshEnabled && !isLoadingData && mRefreshHeader.isAtTop()
                && appbarState == AppBarStateChangeListener.State.EXPANDED;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lastY == -1) {
            // With no previous point, e.g. the first event after an up or cancel, measuring starts
            // here so the first move gives 0.
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a 90 px drag downwards gives onMove(30).
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (canPull()) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is being pulled open the list itself does not scroll.
                    if (mRefreshHeader.getVisibleHeight() > 0 && mRefreshHeader.getState() < BaseRefreshHeader.STATE_REFRESHING) {
                        // Returning without calling super keeps RecyclerView from also scrolling
                        // by the same move.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next gesture measures from its own first event.
                lastY = -1;
                if (canPull()) {
                    // The state before release tells a new refresh from one already running, so
                    // onRefresh fires once per refresh.
                    int before = mRefreshHeader.getState();
                    mRefreshHeader.onRelease();
                    if (before < BaseRefreshHeader.STATE_REFRESHING
                            && mRefreshHeader.getState() == BaseRefreshHeader.STATE_REFRESHING && mLoadingListener != null) {
                        mLoadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Coming to rest with the last item on screen loads the next page.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        LayoutManager layoutManager = getLayoutManager();
        // No load-more while one is running, when it is disabled, after no-more, or while the
        // header is refreshing or done.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || layoutManager == null || isLoadingData
                || !loadingMoreEnabled || isNoMore || mRefreshHeader.getState() >= BaseRefreshHeader.STATE_REFRESHING) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Staggered grids report one last position per span; the largest is used.
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = last[0];
            for (int position : last) {
                lastVisible = Math.max(lastVisible, position);
            }
        } else {
            // Any other manager is cast to LinearLayoutManager, which GridLayoutManager extends.
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // The footer is last and may be 0 high, so the last item before it is enough.
        if (layoutManager.getChildCount() > 0 && lastVisible >= layoutManager.getItemCount() - 2) {
            // Set before the callback so another idle event cannot start a second load;
            // loadMoreComplete, refresh or setNoMore clear it.
            isLoadingData = true;
            setFooterState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * Inside a CoordinatorLayout the header is pulled only while the AppBarLayout is expanded.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new listener is made on each attach; it only records the app bar state that canPull
        // reads.
        mAppBarListener = new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                appbarState = state;
            }
        };
        // Stops at the nearest CoordinatorLayout ancestor and registers on each AppBarLayout among
        // its direct children.
        for (ViewParent p = getParent(); p != null; p = p.getParent()) {
            if (p instanceof CoordinatorLayout) {
                CoordinatorLayout coordinator = (CoordinatorLayout) p;
                for (int i = 0; i < coordinator.getChildCount(); i++) {
                    if (coordinator.getChildAt(i) instanceof AppBarLayout) {
                        AppBarLayout appBar = (AppBarLayout) coordinator.getChildAt(i);
                        appBar.addOnOffsetChangedListener(mAppBarListener);
                        // Remembered so that detaching removes the listener from exactly these app
                        // bars.
                        mAppBars.add(appBar);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (AppBarLayout appBar : mAppBars) {
            appBar.removeOnOffsetChangedListener(mAppBarListener);
        }
        // Emptied so that the next attach starts with only the app bars it finds itself.
        mAppBars.clear();
    }

    /**
     * Header and footer take a whole row of a grid.
     */
    public final void fixSpans() {
        // Runs from setLayoutManager and when the wrapper attaches; either may come first, so both
        // a grid and a wrapper must be present.
        if (!(getLayoutManager() instanceof GridLayoutManager) || mWrapAdapter == null) {
            return;
        }
        final GridLayoutManager grid = (GridLayoutManager) getLayoutManager();
        final GridLayoutManager.SpanSizeLookup current = grid.getSpanSizeLookup();
        // If the installed lookup is this class's own wrapper, the saved inner lookup is wrapped
        // again instead, so repeated calls do not stack wrappers.
        final GridLayoutManager.SpanSizeLookup lookup = current == mSpanWrap ? mSpanInner : current;
        mSpanInner = lookup;
        mSpanWrap = new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example with 3 spans: the header and footer take 3, and wrapper row 5 asks the
                // inner lookup about position 4.
                return mWrapAdapter.isHeaderOrFooter(position) ? grid.getSpanCount() : lookup.getSpanSize(position - 1);
            }
        };
        grid.setSpanSizeLookup(mSpanWrap);
    }

    /**
     * Adds the header row before and the footer row after the items of the adapter.
     */
    public class WrapAdapter extends Adapter<ViewHolder> {
        /**
         * The caller's adapter; the view's getAdapter returns it.
         */
        public final Adapter adapter;

        public WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Stable ids follow the inner adapter; getItemId gives the header and footer ids of
            // their own.
            setHasStableIds(adapter.hasStableIds());
        }

        public boolean isHeaderOrFooter(int position) {
            // With an empty inner adapter there are two rows: 0 is the header and 1 is the footer.
            return position == 0 || position == getItemCount() - 1;
        }

        @Override
        public int getItemCount() {
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            return position == getItemCount() - 1 ? TYPE_FOOTER : adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            if (isHeaderOrFooter(position)) {
                // The header gets Long.MIN_VALUE and the footer Long.MIN_VALUE + 1, which keeps
                // the two apart.
                return Long.MIN_VALUE + (position == 0 ? 0 : 1);
            }
            return adapter.getItemId(position - 1);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER) {
                // Header and footer are bound into a frame, so setRefreshHeader/setFootView can
                // swap them, and a GONE footer leaves the row 0 high.
                FrameLayout frame = new FrameLayout(parent.getContext());
                frame.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                // Both extra rows get a SimpleViewHolder, which the callbacks below use to tell
                // them from inner rows.
                return new SimpleViewHolder(frame);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Full binds go through the payload version with an empty list.
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isHeaderOrFooter(position)) {
                View view = position == 0 ? mRefreshHeader : mFootView;
                ViewGroup frame = (ViewGroup) holder.itemView;
                // A view can have only one parent, so it is removed from any earlier frame before
                // being added here; if it is already in this frame nothing changes.
                if (view.getParent() != frame) {
                    if (view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    frame.removeAllViews();
                    frame.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return;
            }
            // The inner adapter gets the holder it created, with the position shifted back past
            // the header.
            adapter.onBindViewHolder(holder, position - 1, payloads);
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The layout position is read at click time, minus one for the header,
                        // which gives the current inner position.
                        mItemClickListener.onItemClick(v, holder.getLayoutPosition() - 1);
                    }
                });
                holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        mItemClickListener.onItemLongClick(v, holder.getLayoutPosition() - 1);
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
            // The second place where spans are fixed, covering a grid layout manager set before
            // the adapter.
            fixSpans();
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (holder instanceof SimpleViewHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                // In a staggered grid the header and footer span all columns.
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            } else {
                // Only inner rows reach the inner adapter, which never created the header and
                // footer holders.
                adapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(@NonNull ViewHolder holder) {
            // The header and footer holders are reported as recyclable without asking the inner
            // adapter.
            return holder instanceof SimpleViewHolder || adapter.onFailedToRecycleView(holder);
        }
    }

    public static class SimpleViewHolder extends ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    //子条目的点击事件+长按点击事件
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
