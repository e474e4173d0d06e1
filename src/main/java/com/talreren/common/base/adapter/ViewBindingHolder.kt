package com.talreren.common.base.adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Not the same class as viewbinding.ViewBindingHolder, which wraps a binding's root.
 */
class ViewBindingHolder protected constructor() :
    RecyclerView.ViewHolder(null)
