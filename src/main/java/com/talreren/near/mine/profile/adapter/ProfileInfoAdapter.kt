/*
 * Turns each PersonalInfoModuleItemEntity into a row of MineProfilePersonalInfoViewBinding.
 * createItemViewHolder inflates the row into an ItemPayItemHolder, and onBindViewHolder hands the
 * entity to that holder's bind. bind writes the name, the value text and a hint chosen from the
 * item type.
 */
package com.talreren.near.mine.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.business.entity.profile.PersonalInfoModuleItemEntity
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.MineProfilePersonalInfoViewBinding

class ProfileInfoAdapter(
    val context: Context?
) : CommonBindingRecyclerViewAdapter<PersonalInfoModuleItemEntity>() {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself.
        val binding = MineProfilePersonalInfoViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ItemPayItemHolder(binding)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemEntity: PersonalInfoModuleItemEntity) {
        // Holders of any other type are left unbound.
        if (holder is ItemPayItemHolder) {
            holder.bind(itemEntity, position)
        }
    }

    /**
     * item holder
     *
     * @param mBinding view binding
     */
    inner class ItemPayItemHolder(mBinding: MineProfilePersonalInfoViewBinding) :
        RecyclerView.ViewHolder(mBinding.root) {

        private val binding: MineProfilePersonalInfoViewBinding = mBinding

        fun bind(itemEntity: PersonalInfoModuleItemEntity?, position: Int) {
            // A null entity returns before any view is touched.
            itemEntity ?: return
            binding.secondText.text = itemEntity.itemName
            // Only an itemValue of exactly "-1" gets empty text, so the hint set below shows
            // instead of itemValueStr.
            if (itemEntity.itemValue != "-1") {
                binding.firstText.text = itemEntity.itemValueStr
            }else{
                binding.firstText.text = ""
            }
            // 类型 19、20、7 的条目使用另一种提示文案
            if (
                itemEntity.itemType == 19
                || itemEntity.itemType == 20
                || itemEntity.itemType == 7
            ) {
                // The holder is inner, so it reads the adapter's nullable context; with a null
                // context the hint becomes null.
                binding.firstText.hint = context?.getString(R.string.F0)
            } else {
                binding.firstText.hint = context?.getString(R.string.H0)
            }


        }
    }


}
