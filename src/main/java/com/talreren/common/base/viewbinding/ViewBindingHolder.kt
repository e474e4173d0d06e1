/*
 * A RecyclerView view holder that keeps the item's ViewBinding and uses its root as the item view.
 */
package com.talreren.common.base.viewbinding

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

class ViewBindingHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

}
