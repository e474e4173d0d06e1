/*
 * Wraps a view as a RecyclerView holder with an overridable bind that does nothing by default.
 */
package com.talreren.lib.zaui.refresh.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 简单的有 bind 方法的 VH
 */
open class SimpleViewHolder<T> : RecyclerView.ViewHolder {

    constructor(view: View) : super(view)

    open fun bind(int: Int, t: T?) {}
}
