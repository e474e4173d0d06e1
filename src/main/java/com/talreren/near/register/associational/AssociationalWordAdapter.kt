/*
 * Shows a list of plain strings in a RecyclerView, each item inflated from its own binding with
 * one text view.
 */
package com.talreren.near.register.associational

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.near.login.databinding.LayoutAssociationalWordItemBinding

class AssociationalWordAdapter : CommonBindingRecyclerViewAdapter<String>() {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutAssociationalWordItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ItemHolder(binding)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int, item: String) {
        // Holders of any other type are left untouched.
        if (holder is ItemHolder) {
            holder.bind(item)
        }
    }

    inner class ItemHolder(val binding: LayoutAssociationalWordItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(word: String?) {
            // A null word keeps the holder's earlier text, so a recycled row can show an old
            // value.
            word?.let { binding.textView.text = it }
        }
    }
}
