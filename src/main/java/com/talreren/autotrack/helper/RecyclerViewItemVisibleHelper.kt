/*
 * A scroll listener added in init calls refresh each time scrolling stops, as long as
 * isVisibleEnabled is true. refresh compares the current visible range with the range from the
 * last check and reports only the positions that newly entered it. The layout manager supplies the
 * range according to strategy; any other layout manager yields nothing.
 */
package com.talreren.autotrack.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 *   @desc : RecyclerView 子项可见性监听：列表停止滑动（或 [refresh]）时，把新进入可见区域的位置回调出去
 */
class RecyclerViewItemVisibleHelper(private val recyclerView: RecyclerView) {

    /**
     * 0：部分可见即算可见；1：完整可见才算可见
     */
    var strategy = 0

    /**
     * 是否在滑动停止时检查可见性
     */
    var isVisibleEnabled = false

    private var listener: ((List<Int?>) -> Unit)? = null
    /**
     * -1 means no check has run yet, so the first refresh reports the whole range. For example, a
     * first range of 0..4 reports 0 through 4.
     */
    private var firstVisiblePosition = -1
    private var lastVisiblePosition = -1

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (isVisibleEnabled && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refresh()
                }
            }
        })
    }

    fun setOnItemVisibleListener(listener: (List<Int?>) -> Unit) {
        this.listener = listener
    }

    /**
     * 立即检查一次可见区域
     */
    fun refresh() {
        val range = visibleRange() ?: return
        val (first, last) = range
        val visibleItems = ArrayList<Int?>()
        val itemCount = recyclerView.layoutManager?.itemCount ?: 0
        // For example, going from 0..4 to 3..8 reports 5..8. Going back from 3..8 to 1..5 reports
        // 2 then 1. Only one direction is reported per call, checking the lower end of the screen
        // first.
        if (last > lastVisiblePosition) {
            for (i in maxOf(lastVisiblePosition + 1, first)..last) {
                // The bounds check drops -1 and any position past the adapter's item count.
                if (i in 0 until itemCount) visibleItems.add(i)
            }
        } else if (first < firstVisiblePosition) {
            for (i in minOf(firstVisiblePosition - 1, last) downTo first) {
                if (i in 0 until itemCount) visibleItems.add(i)
            }
        }
        // Stored even when nothing is reported, so the next call compares against this range.
        firstVisiblePosition = first
        lastVisiblePosition = last
        if (visibleItems.isNotEmpty()) {
            listener?.invoke(visibleItems)
        }
    }

    private fun visibleRange(): Pair<Int, Int>? {
        val full = strategy == 1
        return when (val manager = recyclerView.layoutManager) {
            is LinearLayoutManager -> if (full) {
                manager.findFirstCompletelyVisibleItemPosition() to manager.findLastCompletelyVisibleItemPosition()
            } else {
                manager.findFirstVisibleItemPosition() to manager.findLastVisibleItemPosition()
            }
            is StaggeredGridLayoutManager -> {
                val first = if (full) manager.findFirstCompletelyVisibleItemPositions(null)
                else manager.findFirstVisibleItemPositions(null)
                val last = if (full) manager.findLastCompletelyVisibleItemPositions(null)
                else manager.findLastVisibleItemPositions(null)
                (first.minOrNull() ?: -1) to (last.maxOrNull() ?: -1)
            }
            else -> null
        }
    }
}
