/*
 * Drives a RecyclerView from a plain item list, letting a BindingListener create each row's
 * binding, choose its view type and bind its data.
 */
package com.talreren.common.binding

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class BindingAdapter(open var listener: BindingListener) : RecyclerView.Adapter<BindingHolder>() {

    /**
     * Editing this list does not notify the adapter, so callers must call the notify methods after
     * changing it.
     */
    val items = mutableListOf<Any>()

    override fun onBindViewHolder(holder: BindingHolder, position: Int) {
        listener.bind(holder.binding, items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder {
        return BindingHolder(listener.createBinding(parent, viewType))
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return listener.getViewType(items[position])
    }

}
