/*
 * Wraps a RecyclerView in a SwipeRefreshLayout and chains the caller's adapter in a ConcatAdapter.
 * An optional header adapter sits in front and a load-more footer adapter is appended at the end.
 * A swipe or refresh() asks loadListener for startPage; coming to rest on the last item asks for
 * currentPage + 1, and the footer's LoadState gates repeat requests. Settings come from config, or
 * from the shared RefreshConfig when it is null. When the wrapped adapter implements
 * IScrollStateAdapter, data changes and idle scrolls mark a pending dispatch that the next draw
 * turns into bindViewHolder calls for the visible rows.
 */
package com.talreren.lib.zaui.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talreren.lib.zaui.refresh.adapter.HeaderAdapter
import com.talreren.lib.zaui.refresh.adapter.IScrollStateAdapter
import com.talreren.lib.zaui.refresh.adapter.LoadStateAdapter
import com.talreren.lib.zaui.refresh.constant.LoadState
import com.talreren.lib.zaui.refresh.listener.LoadListener
import com.talreren.lib.zaui.refresh.listener.RetryListener
import com.talreren.lib.zaui.refresh.widget.LoadView
import kotlin.math.max

/**
 * 带有加载刷新的 RecyclerView
 */
class RefreshRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SwipeRefreshLayout(context, attrs) {

    // 配置
    var config: RefreshConfig? = null
        set(value) {
            // Reapplies colors, trigger distance and currentPage every time, so any assignment
            // resets currentPage to startPage.
            field = value
            applyConfig()
        }

    private var concatAdapter: ConcatAdapter? = null

    private var headerAdapter: HeaderAdapter? = null

    /**
     * The adapter passed to setAdapter; its index inside concatAdapter is reused when it is
     * replaced.
     */
    private var wrappedAdapter: RecyclerView.Adapter<*>? = null

    /**
     * Built with the same attrs as this layout and added as its content child; this scroll
     * listener is the only caller of tryLoadMore.
     */
    private val recyclerView: RecyclerView = RecyclerView(context, attrs).also {
        it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Going idle arms the draw listener so the next frame reports the settled
                    // visible range.
                    scrollOnDrawListener?.pendingScroll = true
                }
                tryLoadMore(newState)
            }
        })

        addView(it, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
    }

    // 刷新提示状态视图
    private var refreshStateAdapter: LoadStateAdapter? = null

    // 加载更多提示状态视图
    private var loadMoreStateAdapter: LoadStateAdapter? = null

    var loadListener: LoadListener? = null

    var loadMoreEnabled = true

    /**
     * applyConfig resets it to startPage and startLoadMore requests currentPage + 1.
     */
    var currentPage: Int = 1

    private var scrollAdapterDataObserver: ScrollAdapterDataObserver? = null

    private var scrollOnDrawListener: ScrollOnDrawListener? = null

    val headerCount: Int
        get() = headerAdapter?.headerCount ?: 0

    private val retryRefreshListener: RetryListener by lazy {
        object : RetryListener {
            override fun retry() {
                refresh()
            }

        }
    }

    /**
     * Handed to the footer adapter so its retry action reruns startLoadMore.
     */
    private val retryLoadMoreListener: RetryListener by lazy {
        object : RetryListener {
            override fun retry() {
                startLoadMore()
            }

        }
    }

    /**
     * Runs after recyclerView is built, so config and the swipe listener are in place before any
     * adapter exists; the state adapters are still null here.
     */
    init {
        applyConfig()
        setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh() {
                startRefresh()
            }
        })
    }

    fun applyConfig() {
        val configInner = configInternal
        setColorSchemeColors(configInner.color)
        // Zero or negative keeps SwipeRefreshLayout's own indicator end point and trigger
        // distance.
        if (configInner.distanceToTrigger > 0) {
            setProgressViewEndTarget(false, configInner.distanceToTrigger)
            setDistanceToTriggerSync(configInner.distanceToTrigger)
        }
        currentPage = configInner.startPage
        refreshStateAdapter?.config = configInner
        loadMoreStateAdapter?.config = configInner
    }

    /**
     * Never null: falls back to the shared instance from RefreshConfig.getConfig.
     */
    private val configInternal: RefreshConfig
        get() {
            return if (config == null) {
                RefreshConfig.getConfig(context)
            } else
                config!!
        }

    /**
     * True only when load-more is on, no refresh is running and the footer is Ready or Error;
     * before the footer exists the state check passes.
     */
    private fun canLoadMore(): Boolean {
        return loadMoreEnabled && !isRefreshing
                && loadMoreStateAdapter?.let {
            it.state == LoadState.Ready || it.state == LoadState.Error
        } ?: true
    }

    /**
     * Creates the footer once, then appends it to the end of concatAdapter if it is not already
     * there; with no concatAdapter yet it is created but not attached.
     */
    private fun ensureFooterAdapter() {
        if (loadMoreStateAdapter == null) {
            loadMoreStateAdapter = LoadStateAdapter(useBody = false).apply {
                config = configInternal
                retryListener = retryLoadMoreListener
            }
        }
        concatAdapter?.run {
            if (!adapters.contains(loadMoreStateAdapter)) {
                addAdapter(loadMoreStateAdapter!!)
            }
        }
    }

    /**
     * Replaces any header adapter with a new one at index 0; before setAdapter it is only stored,
     * and setAdapter inserts it later.
     */
    private fun ensureHeaderAdapter() {
        headerAdapter = HeaderAdapter()
        concatAdapter?.addAdapter(0, headerAdapter!!)
    }

    /**
     * Runs on every scroll-state change. Dragging attaches the footer so it is in place by the
     * end. Example: with 20 items and 8 laid out, coming to rest with position 19 fully visible
     * gives 19 == 20 - 1 and starts load-more.
     */
    private fun tryLoadMore(newState: Int) {
        if (!canLoadMore()) return
        recyclerView.layoutManager?.let { layoutManager ->
            val itemCount = layoutManager.itemCount
            // childCount 为当前显示出来的 item view 数量，已显示的子 View 数量少于数据总条数时才进行 loadMore。
            val childCount = layoutManager.childCount
            // When every row is already laid out the list cannot scroll further, so there is
            // nothing more to reveal.
            if (childCount >= itemCount) {
                return
            }

            val lastVisibleItemPosition: Int
            when (layoutManager) {
                is LinearLayoutManager -> {
                    lastVisibleItemPosition =
                                layoutManager.findLastCompletelyVisibleItemPosition()
                }
                is GridLayoutManager -> {
                    lastVisibleItemPosition =
                                layoutManager.findLastCompletelyVisibleItemPosition()
                }
                is StaggeredGridLayoutManager -> {
                    val into = IntArray(layoutManager.spanCount)
                    layoutManager.findLastCompletelyVisibleItemPositions(into)
                    // Staggered grids report one position per span; the largest is the furthest
                    // completely visible item, and -1 is used if the array is empty.
                    lastVisibleItemPosition = into.maxOrNull() ?: -1
                }
                else -> {
                    // Since itemCount is at least 1 here, -1 never equals itemCount - 1, so other
                    // layout managers never trigger load-more.
                    lastVisibleItemPosition = -1
                }
            }

            if (loadMoreEnabled && newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                ensureFooterAdapter()
            }

            if (lastVisibleItemPosition == itemCount - 1 && newState == RecyclerView.SCROLL_STATE_IDLE) {
                startLoadMore()
            }
        }
    }

    /**
     * 仅当滚动静止的时候执行。 用来通知 adapter 可见范围变化了。
     */
    private fun dispatchVisibleScrollState() {
        if (recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }

        val layoutManager = recyclerView.layoutManager ?: return
        val concatAdapter = concatAdapter ?: return
        val wrappedAdapter = wrappedAdapter
        if (wrappedAdapter !is IScrollStateAdapter
            || !concatAdapter.adapters.contains(wrappedAdapter)
        ) {
            return
        }

        var first = RecyclerView.NO_POSITION
        var last = RecyclerView.NO_POSITION
        when (layoutManager) {
            is LinearLayoutManager -> {
                first = layoutManager.findFirstVisibleItemPosition()
                last = layoutManager.findLastVisibleItemPosition()
            }
            is GridLayoutManager -> {
                first = layoutManager.findFirstVisibleItemPosition()
                last = layoutManager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                val firstArr = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(firstArr)
                first = firstArr.minOrNull() ?: RecyclerView.NO_POSITION
                val lastArr = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(lastArr)
                last = lastArr.maxOrNull() ?: RecyclerView.NO_POSITION
            }
            else -> return
        }
        if (first < 0 || last < 0) {
            return
        }

        val headerCount = headerCount
        // Positions are in concatAdapter space. Clamping past the headers and passing i - first
        // gives indices counted from the first visible wrapped row. Example: with 2 headers and
        // rows 0..9 visible, first becomes 2 and the indices are 0..7.
        first = max(first, headerCount)
        // When the footer is attached and is the last visible row, its items are dropped from the
        // range.
        if (last == concatAdapter.itemCount - 1 && loadMoreStateAdapter?.run {
                concatAdapter.adapters.contains(this)
            } == true) {
            last -= loadMoreStateAdapter?.itemCount ?: 0
        }

        for (i in first..last) {
            // Rows with no view holder at that layout position are skipped.
            recyclerView.findViewHolderForLayoutPosition(i)?.run {
                (wrappedAdapter as? IScrollStateAdapter)?.bindViewHolder(
                    this,
                    i - first
                )
            }
        }
    }

    fun notifyAdapterChanged() {
        concatAdapter?.notifyDataSetChanged()
    }

    private fun startRefresh() {
        refreshStateAdapter?.state = LoadState.Loading
        // Always asks for startPage, not currentPage, whether started by a swipe or by refresh().
        loadListener?.refresh(configInternal.startPage)
    }

    /**
     * Each observer is registered at most once; both are cleared on detach and registered again on
     * attach.
     */
    private fun registerScrollObservers() {
        if (scrollAdapterDataObserver == null) {
            scrollAdapterDataObserver = ScrollAdapterDataObserver()
            concatAdapter?.registerAdapterDataObserver(scrollAdapterDataObserver!!)
        }
        if (scrollOnDrawListener == null) {
            scrollOnDrawListener = ScrollOnDrawListener()
            recyclerView.viewTreeObserver.addOnDrawListener(scrollOnDrawListener!!)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (wrappedAdapter is IScrollStateAdapter) {
            registerScrollObservers()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        scrollOnDrawListener?.let {
            recyclerView.viewTreeObserver.removeOnDrawListener(it)
        }
        scrollOnDrawListener = null
        scrollAdapterDataObserver?.run {
            concatAdapter?.unregisterAdapterDataObserver(this)
        }
        scrollAdapterDataObserver = null
    }

    /**
     * 滚动到指定位置
     * position : 滚动到指定位置
     */
    fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    /**
     * 开始加载更多
     */
    private fun startLoadMore() {
        // 上拉加载时, 禁止刷新
        isEnabled = false
        // With isEnabled false, refresh() does nothing and swipe gestures are ignored until it is
        // turned back on.
        ensureFooterAdapter()

        loadMoreStateAdapter?.state = LoadState.Loading
        // Asks for the page after currentPage; while the footer stays in Loading, canLoadMore is
        // false and no second request starts.
        loadListener?.loadMore(currentPage + 1)
    }

    /**
     * scrollToTop : 是否滚动到列表的首位
     */
    @JvmOverloads
    fun refresh(scrollToTop: Boolean = true) {
        // Ignored while disabled, as during load-more, or while a refresh is already showing.
        if (isEnabled && !isRefreshing) {
            if (scrollToTop) {
                scrollToPosition(0)
            }
            isRefreshing = true
            // 手动设置 Refreshing, 不走刷新监听的时候手动刷新
            startRefresh()
        }
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        // The first call builds concatAdapter around the adapter and puts any header made earlier
        // at the front. Later calls swap the old wrapped adapter in place at the same index and
        // redraw everything.
        concatAdapter.run {
            if (this == null) {
                concatAdapter = ConcatAdapter(adapter)
                headerAdapter?.let { concatAdapter?.addAdapter(0, it) }
                recyclerView.adapter = concatAdapter
            } else {
                val index = adapters.indexOf(wrappedAdapter)
                removeAdapter(wrappedAdapter!!)
                addAdapter(index, adapter)
                notifyAdapterChanged()
            }
        }

        wrappedAdapter = adapter
        // Observers are only registered for an IScrollStateAdapter; swapping in a plain adapter
        // leaves existing ones registered, and dispatch then returns early.
        if (adapter is IScrollStateAdapter) {
            registerScrollObservers()
        }
    }

    fun setHeaderUnstable(unstable: Boolean) {
        // Creates the header on demand; both header setters share this guard, so only one header
        // adapter is made.
        if (headerAdapter == null) ensureHeaderAdapter()
        headerAdapter?.recyclable = unstable
    }

    fun setHeaderViewIdsSort(ids: IntArray?) {
        if (headerAdapter == null) ensureHeaderAdapter()
        headerAdapter?.headerIds = ids
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
    }

    fun setFooterView(loadView: LoadView) {
        // Has no effect before the footer adapter exists, which first happens on a drag or a
        // load-more.
        loadMoreStateAdapter?.loadView = loadView
    }

    fun setRefreshEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /**
     * 设置 SpanSize
     */
    fun setSpanSizeLookup(spanSize: (position : Int) -> Int) {
        // 必须先设置 LayoutManager
        if (recyclerView.layoutManager == null) {
            throw IllegalStateException("must set layoutManager first")
        }
        // 必须是 GridLayoutManager
        if (recyclerView.layoutManager !is GridLayoutManager) {
            throw IllegalStateException("layoutManager must be GridLayoutManager")
        }
        val manager = recyclerView.layoutManager as GridLayoutManager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Headers and an attached footer span the full row; other positions are shifted
                // past the headers before calling spanSize. Example: with spanCount 3 and one
                // header, position 0 gives 3 and position 5 gives spanSize(4).
                val headerCount = headerAdapter?.itemCount ?: 0
                val lookup = if (position < headerCount) {
                    manager.spanCount
                } else if (position == manager.itemCount - 1 && loadMoreStateAdapter?.let {
                        concatAdapter?.adapters?.contains(it)
                    } == true) {
                    manager.spanCount
                } else {
                    spanSize(position - headerCount)
                }
                return lookup
            }
        }
    }

    /**
     * Only full dataset changes mark a pending dispatch; item-range notifications such as inserts
     * do not.
     */
    private inner class ScrollAdapterDataObserver : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            super.onChanged()
            scrollOnDrawListener?.pendingScroll = true
        }

    }

    /**
     * pendingScroll starts true, so the first draw after registration reports the visible rows;
     * each draw then clears it, even when dispatch returns early.
     */
    private inner class ScrollOnDrawListener : ViewTreeObserver.OnDrawListener {

        var pendingScroll: Boolean = true

        override fun onDraw() {
            if (pendingScroll) {
                dispatchVisibleScrollState()
                pendingScroll = false
            }
        }

    }

}
