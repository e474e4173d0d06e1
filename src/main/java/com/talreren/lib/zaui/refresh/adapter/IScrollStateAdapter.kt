/*
 * Lets outside code bind a holder at a position through the adapter.
 */
package com.talreren.lib.zaui.refresh.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * 向外暴露 onBindViewHolder 方法
 */
interface IScrollStateAdapter {
    fun bindViewHolder(holder: RecyclerView.ViewHolder, pos: Int)
}
