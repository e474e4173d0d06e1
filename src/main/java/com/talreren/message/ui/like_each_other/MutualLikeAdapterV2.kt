/*
 * Shows a RecyclerView list of mutual-like items, optionally preceded by one header row that opens
 * tab 1 through IMineProvider and reports tap events. The header flag shifts everything:
 * getItemCount adds a row, getItemViewType gives position 0 the header type, and onBindViewHolder
 * subtracts one before indexing the list. setData swaps the list and click callback and redraws
 * everything. setHeaderShown redraws only when the flag changes, while setSelectedIndex just
 * stores the index for later binds.
 */
package com.talreren.message.ui.like_each_other

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.autotrack.manual.EventReporter
import com.talreren.base.util.ZAArray
import com.talreren.common.binding.BindingHolder
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.iprovider.IMineProvider
import com.talreren.common.utils.ext.setDebounceClickListener
import com.talreren.message.databinding.LayoutMutualLikeItemV2Binding
import com.talreren.message.databinding.LayoutMutualLikePsyBinding
import com.talreren.message.ui.entity.MutualLikeItem
import com.talreren.message.ui.like_each_other.holder.bindMutualLikeItem
import com.talreren.message.ui.like_each_other.holder.bindPsyView

class MutualLikeAdapterV2(mContext: Context) : RecyclerView.Adapter<BindingHolder>() {

    /**
     * Starts as an empty ArrayList in init, so the adapter reports zero items until setData runs.
     */
    private var mutualLikeList: List<MutualLikeItem>
    private var onItemClickListener: ((MutualLikeItem) -> Unit)? = null
    private var headerShown: Boolean = false
    /**
     * Passed unchanged to every item bind; stays -1 until setSelectedIndex is called.
     */
    private var selectedIndex = -1

    companion object {
        const val VIEW_TYPE_PSY: Int = 1
        const val VIEW_TYPE_COMMON: Int = 2
    }

    init {
        this.mutualLikeList = ArrayList()
    }

    override fun onBindViewHolder(viewHolder: BindingHolder, i: Int) {
        // The header occupies position 0 when shown, so list indices are shifted by one
        val position = if (headerShown) i - 1 else i
        when (val binding = viewHolder.binding) {
            is LayoutMutualLikePsyBinding -> {
                bindPsyView(binding)
                // Looks up the provider by route and, if it is an IMineProvider, opens tab 1; then
                // reports a tap with ext integer 2, while setHeaderShown reports display with 1.
                binding.root.setDebounceClickListener {
                    (RouterManager.buildPostcard("/module_mine/provider/MineProvider").navigation() as? IMineProvider)
                        ?.openTab(binding.root.context, 1)
                    EventReporter.create().setActionTypeTwo()
                        .setResourceKey("near_common_soulassessment")
                        .setExtInteger1(2)
                        .setExtString1("1")
                        .flush()
                }
            }

            is LayoutMutualLikeItemV2Binding -> {
                // With the header shown, adapter position 3 arrives here as list index 2; position
                // 0 never does, since it gets the header binding, so the index is never -1.
                val mutualLikeItem = mutualLikeList[position]
                bindMutualLikeItem(binding, mutualLikeItem, position, selectedIndex, onItemClickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return BindingHolder(
            when (viewType) {
                // Every view type other than VIEW_TYPE_PSY inflates the item layout.
                VIEW_TYPE_PSY -> LayoutMutualLikePsyBinding.inflate(inflater, parent, false)
                else -> LayoutMutualLikeItemV2Binding.inflate(inflater, parent, false)
            }
        )
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(mutualLikeList: ZAArray<MutualLikeItem>, onItemClickListener: (MutualLikeItem) -> Unit) {
        this.mutualLikeList = mutualLikeList

        this.onItemClickListener = onItemClickListener

        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter; rows already on screen keep their old selection until they are
     * rebound.
     */
    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }

    override fun getItemCount(): Int {
        // For example, 5 items with the header shown give 6 rows.
        return mutualLikeList.size + if (headerShown) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (headerShown && position == 0) {
            VIEW_TYPE_PSY
        } else {
            VIEW_TYPE_COMMON
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setHeaderShown(headerShown: Boolean) {
        // Passing the current value does nothing, so the display event fires only on a change from
        // false to true.
        if (this.headerShown != headerShown) {
            this.headerShown = headerShown
            if (headerShown) {
                EventReporter.create().setActionTypeTwo()
                    .setResourceKey("near_common_soulassessment")
                    .setExtInteger1(1)
                    .setExtString1("1")
                    .flush()
            }
            notifyDataSetChanged()
        }
    }
}
