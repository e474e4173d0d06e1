/*
 * Shows a single-choice list of DictionaryBean items in which each row shows the bean's value, and
 * a selected row gets its own background and fake-bold text. selectItem unselects all items,
 * selects the chosen one, rebinds every row and forwards the call to the base adapter. It matches
 * the salary adapter except for the layout, the drawables and the bold text.
 */
package com.talreren.near.register.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.widget.picker_view.DictionaryBean
import com.talreren.near.login.R
import com.talreren.near.login.databinding.LayoutRegisterSingleItemBinding

class RegisterSingleItemAdapter : CommonBindingRecyclerViewAdapter<DictionaryBean>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutRegisterSingleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemEntity: DictionaryBean
    ) {
        if (holder is ItemHolder) {
            holder.bind(itemEntity)
        }
    }

    inner class ItemHolder(val binding: LayoutRegisterSingleItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(bean: DictionaryBean?) {
            bean ?: return
            binding.valueText.text = bean.value
            val bg = if (bean.isSelected) R.drawable.i else R.drawable.c
            binding.valueText.setBackgroundResource(bg)
            // Bold is set in both states because a recycled holder may still carry bold text from
            // an earlier selected bean.
            binding.valueText.paint.isFakeBoldText = bean.isSelected
        }
    }

    /**
     * Clearing before marking leaves a single selection, and the flags are updated before
     * super.selectItem so that whatever the base class does sees the new state.
     */
    override fun selectItem(position: Int, itemEntity: DictionaryBean) {
        items.forEach {
            if (it.isSelected) it.isSelected = false
        }
        itemEntity.isSelected = true
        notifyDataSetChanged()
        super.selectItem(position, itemEntity)
    }

}
