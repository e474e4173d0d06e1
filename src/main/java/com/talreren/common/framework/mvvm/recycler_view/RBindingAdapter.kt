/*
 * Binds a list of RBindingAdapterItem rows to a RecyclerView through data binding. Each item's
 * getItemViewType value is used directly as the layout resource to inflate. The constructor's
 * layoutId is the binding variable id that receives the item. setItems replaces the list and
 * redraws every row. BindingHolder sets that variable, wires a throttled click to the click
 * listener and then calls the bind listener. Listeners are copied into each holder when it is
 * created, so setOnItemClickListener must run before the first rows are built.
 */
package com.talreren.common.framework.mvvm.recycler_view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.talreren.common.utils.ext.throttleClick

/**
 * 使用DataBinding的通用Adapter
 */
class RBindingAdapter<D, T : RBindingAdapterItem<D>>
@JvmOverloads constructor(
    private val layoutId: Int
) : RecyclerView.Adapter<RBindingAdapter.BindingHolder<D, T>>() {
    private var items: List<T>? = null
    private var clickListener: OnItemClickListener<D, T>? = null
    private var bindListener: OnItemBindListener<D, T>? = null

    init {
        // Ids come from getItemId, which returns the position, so an id follows the slot rather
        // than the item.
        setHasStableIds(true)
    }

    fun setItems(items: List<T>?) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BindingHolder<D, T>, position: Int) {
        holder.bindData(items?.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingHolder<D, T> {
        // viewType is passed as the layout resource id, so every item's getItemViewType must
        // return a layout id such as R.layout.x.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), viewType, parent,
            false
        )
        return BindingHolder(binding, layoutId, clickListener, bindListener)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<D, T>?) {
        this.clickListener = listener
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null list yields type 0, but getItemCount is then 0, so no row is requested.
        return items?.get(position)?.getItemViewType() ?: 0
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class BindingHolder<D, T : RBindingAdapterItem<D>>(
        private val binding: ViewDataBinding, private val variableId: Int,
        private val clickListener: OnItemClickListener<D, T>?,
        private val bindListener: OnItemBindListener<D, T>?
    ) : RecyclerView.ViewHolder(binding.root) {

        private var item: T? = null

        fun bindData(item: T?) {
            this.item = item
            binding.setVariable(variableId, item)
            // The click reports the item from this bind, so a recycled holder always reports its
            // latest row.
            binding.root.throttleClick {
                clickListener?.onItemClick(item)
            }
            bindListener?.onItemBind(item, binding)
        }
    }

    interface OnItemClickListener<D, T : RBindingAdapterItem<D>> {
        fun onItemClick(item: T?)
    }

    interface OnItemBindListener<D, T : RBindingAdapterItem<D>> {
        fun onItemBind(item: T?, binding: ViewDataBinding)
    }
}
