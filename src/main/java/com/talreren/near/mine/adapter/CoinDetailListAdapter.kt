/*
 * Shows coin detail entries in a RecyclerView through the shared binding adapter base.
 * createItemViewHolder inflates one row binding per holder, bindItem passes each entity to that
 * holder, and updateList either appends to the current items or replaces them.
 */
package com.talreren.near.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.near.mine.databinding.ItemCoinDetailListBinding
import com.talreren.near.mine.entity.CoinDetailEntity

class CoinDetailListAdapter(context: Context?)
    : CommonBindingRecyclerViewAdapter<CoinDetailEntity>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemCoinDetailListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CoinDetailListItemHolder(binding)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int, itemEntity: CoinDetailEntity) {
        if (holder is CoinDetailListItemHolder)
            holder.bind(itemEntity)
    }

    /**
     * Null or empty input returns before anything changes, even with needReplace true. For
     * example, an empty refresh result leaves the previously shown rows in place instead of
     * clearing them.
     */
    fun updateList(list: MutableList<CoinDetailEntity>?, needReplace: Boolean) {
        if (list == null || list.size == 0) return
        if (needReplace) {
            clearItems()
        }
        addItems(list)
    }

    inner class CoinDetailListItemHolder(binding: ItemCoinDetailListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ItemCoinDetailListBinding = binding

        /**
         * A null entity leaves the row showing whatever the holder's last bind wrote.
         */
        fun bind(itemEntity: CoinDetailEntity?) {
            itemEntity?.let {
                binding.run {
                    amountText.text = itemEntity.title
                    timeText.text = itemEntity.createTime
                    titleText.text = itemEntity.amount
                }
            }
        }

    }
}
