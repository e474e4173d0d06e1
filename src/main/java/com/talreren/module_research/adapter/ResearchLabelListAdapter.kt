/*
 * Shows choosable labels in a RecyclerView and tracks one selected label by its code. Each row is
 * drawn by the bindLabel extension. A throttled click on a row stores that label's code, passes
 * the entity to the registered callback, then redraws all rows so only the matching row shows the
 * selected style. setLabels replaces the whole list, and the selection is kept across those calls.
 */
package com.talreren.module_research.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.util.ViewsUtil
import com.talreren.common.base.viewbinding.ViewBindingHolder
import com.talreren.module_research.databinding.ItemResearchChooseLabelBinding
import com.talreren.module_research.entity.ResearchLabelEntity

/**
 * desc   : 选择标签列表 Adapter
 */
class ResearchLabelListAdapter : RecyclerView.Adapter<ViewBindingHolder>() {

    /**
     * This is the adapter's own list, filled by copying from setLabels, so later changes to the
     * caller's list do not reach it.
     */
    private val labels = mutableListOf<ResearchLabelEntity>()
    private var itemClickListener: ((entity: ResearchLabelEntity) -> Unit)? = null

    /**
     * Each label's labelCode is compared with this during binding. Starting at -1, no row looks
     * selected before a click unless some label's code is -1.
     */
    private var selectedLabelCode = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {
        val binding = ItemResearchChooseLabelBinding.inflate(
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            parent,
            false
        )
        return ViewBindingHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewBindingHolder, position: Int) {
        val binding = holder.binding
        // Rows with any other binding type are left unbound.
        if (binding is ItemResearchChooseLabelBinding) {
            binding.bindLabel(labels[position], selectedLabelCode)
            // The listener is set again on every bind and keeps the position of this bind.
            ViewsUtil.setOnThrottledClickListener(binding.itemLayout) { view -> onLabelClick(position, view) }
        }
    }

    private fun onLabelClick(position: Int, view: View?) {
        selectedLabelCode = labels[position].labelCode
        itemClickListener?.invoke(labels[position])
        // A full refresh is needed because the row that was selected before must also be rebound
        // to lose its selected style.
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = labels.size

    fun setItemClickListener(listener: ((entity: ResearchLabelEntity) -> Unit)?) {
        itemClickListener = listener
    }

    fun setLabels(labels: List<ResearchLabelEntity>?) {
        // A null or empty list returns early, so the labels already shown stay in place.
        if (labels.isNullOrEmpty()) {
            return
        }
        this.labels.run {
            clear()
            labels?.let { addAll(it) }
            notifyDataSetChanged()
        }
    }

}
