/*
 * Base RecyclerView adapter that keeps its rows in one ArrayList, lets subclasses create holders
 * and bind rows, and wires row clicks. onBindViewHolder fetches the item and hands it to bindItem,
 * which by default forwards to the three-argument onBindViewHolder. When a listener is set, it
 * also attaches a throttled click that runs selectItem, then notifyItemClick, then the listener.
 * The list helpers all change the same items list that getItemCount reads.
 */
package com.talreren.common.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.util.ViewsUtil

/**
 * Adapter 基类封装
 *
 * 1. 自动回调点击事件，子类只需创建 ViewHolder 和绑定数据
 * 2. 内部持有数据列表，提供增删改查工具方法
 */
abstract class CommonBindingRecyclerViewAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItems returns this same list, not a copy, so any edit made through either one needs a
     * notify call from the caller.
     */
    @JvmField val items = ArrayList<T>()
    
    fun addItems(items: List<T>?) {
        // Null or empty input returns early, so no notifyDataSetChanged is fired.
        if (items.isNullOrEmpty()) {
            return
        }
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    fun clearItems() {
        // Unlike clearAll this sends no notify, so the RecyclerView keeps showing its old rows
        // until the caller notifies.
        items.clear()
    }

    fun replaceItems(newItems: List<T>?) {
        // Null or empty input keeps the current rows instead of clearing them, e.g.
        // replaceItems(emptyList()) on 5 rows still leaves 5.
        if (newItems.isNullOrEmpty()) {
            return
        }
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }
    
    /**
     * 清空数据
     */
    fun clearAll() {
        items.clear()
        notifyDataSetChanged()
    }
    
    /**
     * 获取数据列表
     */
    fun getItems(): ArrayList<T> {
        return items
    }
    
    /**
     * 获取指定位置的数据项
     */
    fun getItem(position: Int): T? {
        // Out-of-range positions give null instead of throwing, e.g. -1 or itemCount itself.
        return if (position in 0 until itemCount) items[position] else null
    }
    
    // 点击监听器
    private var onItemClickListener: OnItemClickListener<T>? = null
    
    /**
     * 子类可覆写：处理自己的点击事件
     * 默认实现：回调给外部监听器
     */
    open fun notifyItemClick(position: Int, item: T) {
        onItemClickListener?.onItemClick(position, item)
    }

    // 点击事件监听器接口
    fun interface OnItemClickListener<T> {
        fun onItemClick(position: Int, item: T)
    }

    /**
     * 设置点击监听器
     */
    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        this.onItemClickListener = listener
    }
    
    /**
     * 子类实现：创建具体的 ViewHolder
     */
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    
    /**
     * 子类实现：绑定数据
     */
    open fun bindItem(holder: RecyclerView.ViewHolder?, position: Int, item: T) = onBindViewHolder(holder, position, item)

    /** Binding under its other name: subclasses override this one or [bindItem]. */
    open fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, item: T) {}

    /** A row's click; subclasses that keep a selection override it and call super. */
    open fun selectItem(position: Int, item: T) = notifyItemClick(position, item)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val currentItem = items[position]
        
        // 交给子类绑定数据
        bindItem(holder, position, currentItem)
        
        // 统一处理点击事件
        if (onItemClickListener != null) {
            // Attached only if a listener was set before this bind, so rows bound earlier get no
            // click until they are rebound. The click reports the position and item captured at
            // bind time.
            ViewsUtil.setOnThrottledClickListener(holder.itemView) {
                selectItem(position, currentItem)
            }
        }
    }
}
