/*
 * Callback contract for BindingAdapter; getViewType defaults to 0, so single-layout lists
 * implement only two methods.
 */
package com.talreren.common.binding

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

interface BindingListener {
    fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding
    fun bind(binding: ViewBinding, data: Any, position: Int)
    fun getViewType(data: Any) = 0
}
