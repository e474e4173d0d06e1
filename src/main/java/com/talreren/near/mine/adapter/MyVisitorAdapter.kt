/*
 * Feeds a RecyclerView of visitor rows. One adapter-wide flag decides whether every row is drawn
 * as a full visitor card or as a locked card. updateVisitors fills or extends the backing list,
 * setLocked flips the flag, and each of them redraws the whole list. getItemViewType turns the
 * flag into a view type, onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * chooses its branch by checking which binding the holder carries. Row taps go to the optional
 * listener together with the visitor's user id.
 */
package com.talreren.near.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.talreren.common.base.viewbinding.ViewBindingHolder
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getFormattedString
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ItemVisitorListViewBinding
import com.talreren.near.mine.databinding.ItemVisitorLockedListViewBinding
import com.talreren.near.mine.entity.VisitorEntity

class MyVisitorAdapter(context: Context?, private var listener: VisitorItemClickListener?) :
    RecyclerView.Adapter<ViewBindingHolder>() {

    /**
     * Owned by the adapter and changed only through updateVisitors; the positions given to
     * onBindViewHolder index straight into it.
     */
    private val visitors: MutableList<VisitorEntity> = mutableListOf()
    /**
     * Applies to every row at once, so the list never mixes full and locked rows.
     */
    private var locked = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {
        val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = when (viewType) {
            // Any view type other than CELL_DATA, including CELL_LOCKED, inflates the locked
            // layout.
            CELL_DATA -> ItemVisitorListViewBinding.inflate(layoutInflater, parent, false)
            else -> ItemVisitorLockedListViewBinding.inflate(layoutInflater, parent, false)
        }
        val viewHolder = ViewBindingHolder(binding)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewBindingHolder, position: Int) {
        val visitor = visitors[position]
        when (val binding = holder.binding) {
            is ItemVisitorListViewBinding -> {
                val layoutParams = binding.view.layoutParams as ConstraintLayout.LayoutParams
                // Holders are recycled, so other rows reset the margin to 0; without the else
                // branch, a view once bound as the last row would keep its 25dp gap elsewhere in
                // the list. For a list of 10 visitors, only position 9 gets the gap.
                if (position == visitors.size - 1) {
                    layoutParams.bottomMargin = 25.dpToPx()
                    binding.view.layoutParams = layoutParams
                } else {
                    layoutParams.bottomMargin = 0
                    binding.view.layoutParams = layoutParams
                }
                binding.tvBoldText.text = visitor.getNickname()
                binding.tvName.text = visitor.getAdvantageInfo()
                binding.tvAge.text = visitor.getAboutMe()
                // A missing visit count is formatted as 0.
                binding.tvDistance.text = getFormattedString(R.string.p1, visitor.getVisitCount() ?: 0)
                ImageLoaderUtil.loadAvatar(
                    binding.civAvatar,
                    PhotoUrlUtils.getCropUrl(visitor.getAvatar(), 48.dpToPx(), 48.dpToPx())
                )
                // The handler is set again on each bind so it captures the visitor now shown in
                // this recycled view. A null user id is sent as 0, and a null listener makes the
                // tap do nothing.
                holder.itemView.throttleClick {
                    listener?.onVisitorItemClick(visitor.getUserId() ?: 0)
                }
            }

            is ItemVisitorLockedListViewBinding -> {
                val layoutParams = binding.ivLockImage.layoutParams as ConstraintLayout.LayoutParams
                // Same last-row rule as the full card, but with a 105dp gap under the lock image.
                if (position == visitors.size - 1) {
                    layoutParams.bottomMargin = 105.dpToPx()
                    binding.ivLockImage.layoutParams = layoutParams
                } else {
                    layoutParams.bottomMargin = 0
                    binding.ivLockImage.layoutParams = layoutParams
                }
                // Locked cards show no nickname, and here the visit count goes into tvAge instead
                // of tvDistance.
                binding.tvName.text = visitor.getAdvantageInfo()
                binding.tvAge.text = getFormattedString(R.string.p1, visitor.getVisitCount() ?: 0)
                ImageLoaderUtil.loadLockedAvatar(
                    binding.civAvatarImage,
                    PhotoUrlUtils.getCropUrl(visitor.getAvatar(), 48.dpToPx(), 48.dpToPx())
                )
                holder.itemView.throttleClick {
                    listener?.onLockedItemClick(visitor.getUserId() ?: 0)
                }
            }
        }
    }

    /**
     * When clearee is false, the new visits are appended after the current ones; when it is true,
     * they replace them.
     */
    fun updateVisitors(visits: List<VisitorEntity>?, clearee: Boolean) {
        // A null or empty list still clears the rows already shown when clearee is true.
        if (clearee) visitors.clear()
        if (!visits.isNullOrEmpty()) visitors.addAll(visits)
        // Redraws every row, because the change is not tracked by position.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return visitors.size
    }

    override fun getItemViewType(position: Int): Int {
        // Ignores position, so every row gets the same type.
        return if (locked) CELL_LOCKED else CELL_DATA
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
        // A full redraw makes RecyclerView ask for the new view type and inflate the other layout
        // for each row.
        notifyDataSetChanged()
    }

    companion object {
        const val CELL_DATA = 1
        const val CELL_LOCKED = 2
    }

    /**
     * The userId passed is the visitor's id, or 0 when that id is missing.
     */
    interface VisitorItemClickListener {
        fun onVisitorItemClick(userId: Long)
        fun onLockedItemClick(userId: Long)
    }
}
