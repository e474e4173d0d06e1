/*
 * A RecyclerView view holder that only wraps an item view and adds no members of its own.
 */
package com.talreren.common.base.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ViewBindingHolder protected constructor(itemView: View) :
    RecyclerView.ViewHolder(itemView)
