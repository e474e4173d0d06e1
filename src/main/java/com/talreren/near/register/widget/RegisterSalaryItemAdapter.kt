/*
 * Shows salary options from DictionaryBean items as single-choice chips, and each holder writes
 * the bean's value and chooses one of two backgrounds from isSelected. selectItem clears every
 * other selection, marks the chosen item, redraws the whole list and then passes the event to the
 * base adapter.
 */
package com.talreren.near.register.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.widget.picker_view.DictionaryBean
import com.talreren.near.login.R
import com.talreren.near.login.databinding.LayoutRegisterSalaryItemBinding

class RegisterSalaryItemAdapter : CommonBindingRecyclerViewAdapter<DictionaryBean>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutRegisterSalaryItemBinding.inflate(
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

    inner class ItemHolder(val binding: LayoutRegisterSalaryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * A null bean returns early, so the holder keeps whatever it showed before.
         */
        fun bind(bean: DictionaryBean?) {
            bean ?: return
            binding.valueText.text = bean.value
            binding.valueText.setBackgroundResource(if (bean.isSelected) R.drawable.h else R.drawable.j)
        }
    }

    /**
     * Clearing comes first so that only the chosen item stays selected, and notifyDataSetChanged
     * rebinds every row because the old selection could be at any position; choosing the item that
     * is already selected leaves it selected.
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
