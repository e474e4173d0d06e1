/*
 * Backs a list of full-size recommendation cards, one per item id. Binding gives each card its id
 * and records the bound view in viewsByPosition, keyed by position. Recycling resets and pauses
 * the card and drops that entry. getViewAt, getFileAt and getItemIdAt reach the card or id at a
 * position and return null or 0 when nothing is there.
 */
package com.talreren.near.recommend.adapter

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talreren.log.LogUtils
import com.talreren.near.recommend.R
import com.talreren.near.recommend.ui.card.IRecommendCard
import com.talreren.near.recommend.ui.card.IRecommendFile
import com.talreren.near.recommend.ui.card.RecommendFileView

class DropAdapter : RecyclerView.Adapter<BindingHolder>() {

    val itemIds : MutableList<Long> = ArrayList()
    /**
     * Holds only views that are currently bound, so a position without a bound view has no entry.
     */
    val viewsByPosition = HashMap<Int , View>()

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItemIds(itemIds: List<Long>?) {
        // A null list is ignored and leaves the current ids in place.
        if (itemIds != null) {
            this.itemIds.clear()
            viewsByPosition.clear()
            this.itemIds.addAll(itemIds)
            notifyDataSetChanged()
        }
    }

    fun clearItems() {
        // The count is taken before clearing so that the removal notice covers the old range.
        val itemCount = itemIds.size
        itemIds.clear()
        viewsByPosition.clear()
        notifyItemRangeRemoved(0, itemCount)
    }

    fun getViewAt(position: Int): View? {
        return viewsByPosition[position]
    }

    fun getFileAt(position: Int): IRecommendFile? {
        val view = getViewAt(position)
        return if (view is IRecommendFile) view else null
    }

    fun getItemIdAt(position: Int): Long {
        // Positions at or past the end give 0 instead of throwing.
        return if (position < itemIds.size) itemIds[position] else 0
    }

    override fun getItemCount(): Int {
        return itemIds.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val context = parent.context
        val itemView = RecommendFileView(context)
        val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        itemView.layoutParams = params
        itemView.setCardType(1)
        itemView.setContainerBackgroundColor(R.color.f)
        return BindingHolder(itemView)
    }

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        val item = holder.binding

        viewsByPosition[position] = item
        LogUtils.debug("LIN-D-1 recommendView id:" + itemIds[position], "addLink=" + position + ",link=" + viewsByPosition)
        // The tag keeps the position so that onViewRecycled can find this view's map entry.
        item.tag = position

        if (item is IRecommendCard) {
            // The second argument counts down from the end: with 5 ids, position 0 gets 5 and
            // position 4 gets 1.
            item.setFileIdAndLoad(itemIds[position], itemCount - position)
        }
    }

    override fun onViewRecycled(holder: BindingHolder) {
        super.onViewRecycled(holder)
        val view = holder.binding
        if (view is IRecommendCard) {
            val recommendView = view as IRecommendCard
            recommendView.reset()
            recommendView.pause()
        }
        // Removes the entry for the position this view was last bound to.
        viewsByPosition.remove(view.tag)
        LogUtils.debug("LIN-D-1 recommendView recycle", "link=$viewsByPosition")
    }
}
