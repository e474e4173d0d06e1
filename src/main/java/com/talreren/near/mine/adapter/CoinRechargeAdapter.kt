/*
 * Lists coin recharge products and highlights one chosen product. Each row shows the amount in an
 * asset font, the price prefixed with ¥, and an optional discount. The selected row puts the
 * discount in fourthText, and the other rows put it in thirdText. The selection is held only in
 * this adapter. setSelectedProductId stores it and rebinds every row.
 */
package com.talreren.near.mine.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.business.databinding.ItemCoinRechargeProductBinding
import com.talreren.business.entity.ProductsEntity
import com.talreren.business.utils.StringFormatUtils
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.utils.ext.inVisible
import com.talreren.common.utils.ext.show
import com.talreren.near.mine.R
import org.jetbrains.anko.backgroundResource

/**
 * Include: 金币充值列表页
 * module: near
 */
class CoinRechargeAdapter(private val context: Context?)
    : CommonBindingRecyclerViewAdapter<ProductsEntity>() {

    /**
     * Starts at -1, before any selection is set; each row compares it against its productId.
     */
    private var selectedProductId: Long = -1

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemCoinRechargeProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductListItemHolder(binding)
    }

    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int, itemEntity: ProductsEntity) {
        if (holder is ProductListItemHolder)
            holder.bind(itemEntity, position)
    }


    internal inner class ProductListItemHolder(binding: ItemCoinRechargeProductBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val binding: ItemCoinRechargeProductBinding = binding

        fun bind(itemEntity: ProductsEntity?, position: Int) {
            itemEntity ?: return
            binding.run {
                secondText.text = "${itemEntity.amount}"
                // Holders are reused, so a row whose product has no discount must hide both
                // discount texts that a previous product may have filled.
                if (TextUtils.isEmpty(itemEntity.totalDiscount)) {
                    fourthText.inVisible()
                    thirdText.inVisible()
                }
                // Unselected row: plain icon background, with the discount shown in thirdText.
                if (selectedProductId != itemEntity.productId) {
                    icon.backgroundResource = R.drawable.s
                    fourthText.inVisible()
                    if (!TextUtils.isEmpty(itemEntity.totalDiscount)) {
                        thirdText.text = "${itemEntity.totalDiscount}"
                        thirdText.show()
                        fourthText.inVisible()
                    }
                } else {
                    // Selected row: the other icon background, with the discount moved to
                    // fourthText and thirdText hidden.
                    icon.backgroundResource = R.drawable.J
                    if (!TextUtils.isEmpty(itemEntity.totalDiscount)) {
                        fourthText.text = "${itemEntity.totalDiscount}"
                        fourthText.show()
                        thirdText.inVisible()
                    }
                }
                // A null price is formatted as 0.0f, so the row still shows a value after the ¥
                // sign.
                firstText.text = "¥${StringFormatUtils.formatFloat(itemEntity.price?.toFloat() ?: 0.0f)}"
                secondText.typeface = Typeface.createFromAsset(
                    context?.assets, "BebasNeue-Regular.ttf"
                )
            }

        }
    }

    /**
     * A full refresh is used because both the previously selected row and the new one need to
     * redraw.
     */
    fun setSelectedProductId(selectedProductId: Long) {
        this.selectedProductId = selectedProductId
        notifyDataSetChanged()
    }
}
