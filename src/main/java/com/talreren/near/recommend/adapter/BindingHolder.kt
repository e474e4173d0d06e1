/*
 * Wraps any View as a RecyclerView holder, exposed as binding.
 */
package com.talreren.near.recommend.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BindingHolder(val binding: View) : RecyclerView.ViewHolder(binding)
