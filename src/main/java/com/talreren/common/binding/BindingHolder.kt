/*
 * Wraps a ViewBinding so the adapter can pass it back when binding.
 */
package com.talreren.common.binding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class BindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)
