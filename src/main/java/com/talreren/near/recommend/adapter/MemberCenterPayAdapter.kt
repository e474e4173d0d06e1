/*
 * Lists payment methods, with an icon chosen by code and a title on each row. The row whose
 * payType equals the selected code is marked. selectPayType stores a new code and rebinds all
 * rows.
 */
package com.talreren.near.recommend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talreren.business.R
import com.talreren.business.databinding.MemberCenterDialogPayItemBinding
import com.talreren.business.framework.pay.entity.PayType
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter

class MemberCenterPayAdapter(context: Context?) : CommonBindingRecyclerViewAdapter<PayType>() {

  /**
   * Starts at code 7, so a method with that code is shown as selected before any call to
   * selectPayType.
   */
  private var selectedPayType = 7

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ItemPayItemHolder(
      MemberCenterDialogPayItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int, itemEntity: PayType) {
    if (holder is ItemPayItemHolder) {
      holder.bind(itemEntity, position)
    }
  }

  fun selectPayType(payType: Int) {
    selectedPayType = payType
    notifyDataSetChanged()
  }

  inner class ItemPayItemHolder(val binding: MemberCenterDialogPayItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(type: PayType?, position: Int) {
      type?.let {
        // Only codes 7 and 13 set an icon; any other code leaves the icon untouched by this bind.
        when (it.payType) {
          7 -> {
            binding.icon.setImageResource(R.drawable.n)
          }
          13 -> {
            binding.icon.setImageResource(R.drawable.m)
          }
        }
        binding.title.text = it.title
        // Selected rows get drawable s and all others get drawable t.
        binding.arrow.setImageResource(if (it.payType == selectedPayType) R.drawable.s else R.drawable.t)
      }
    }

  }
}
