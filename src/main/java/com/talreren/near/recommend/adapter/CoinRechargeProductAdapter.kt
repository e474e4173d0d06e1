/*
 * Shows coin recharge products as a selectable list. selectProduct stores a product id and rebinds
 * every row. Each row's bind compares that id with its own product to pick the icon and to decide
 * which of two labels carries the discount text. Rows without a discount hide both labels.
 */
package com.talreren.near.recommend.adapter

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
import com.talreren.common.utils.ext.setInvisible
import com.talreren.common.utils.ext.setVisible
import com.talreren.near.recommend.R

class CoinRechargeProductAdapter(private val context: Context?) : CommonBindingRecyclerViewAdapter<ProductsEntity>() {

  /**
   * -1 means no selection, so no row is highlighted before selectProduct runs, unless a product
   * has id -1.
   */
  private var selectedId = -1L

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ProductListItemHolder(
      ItemCoinRechargeProductBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int, itemEntity: ProductsEntity) {
    if (holder is ProductListItemHolder) {
      holder.bind(itemEntity, position)
    }
  }

  /**
   * Rebinding all rows lets the old selection revert and the new one highlight in one pass.
   */
  fun selectProduct(productId: Long) {
    selectedId = productId
    notifyDataSetChanged()
  }

  inner class ProductListItemHolder(val binding: ItemCoinRechargeProductBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entity: ProductsEntity?, position: Int) {
      entity?.let {
        binding.secondText.text = it.amount.toString()

        // 还原初始状态
        if (TextUtils.isEmpty(it.totalDiscount)) {
          // Holders are reused, so labels an earlier product made visible must be hidden when this
          // product has no discount.
          binding.fourthText.setInvisible()
          binding.thirdText.setInvisible()
        }

        // A selected row shows the discount in fourthText and an unselected row shows it in
        // thirdText, so at most one label is visible.
        if (selectedId == it.productId) {
          binding.icon.setImageResource(R.drawable.t)
          if (TextUtils.isEmpty(it.totalDiscount).not()) {
            binding.fourthText.text = it.totalDiscount.toString()
            binding.fourthText.setVisible()
            binding.thirdText.setInvisible()
          }
        } else {
          binding.icon.setImageResource(R.drawable.n)
          binding.fourthText.setInvisible()
          if (TextUtils.isEmpty(it.totalDiscount).not()) {
            binding.thirdText.setVisible()
            binding.thirdText.text = it.totalDiscount.toString()
            binding.fourthText.setInvisible()
          }
        }
        // The font is read from the app assets on each bind and applied to the amount.
        binding.secondText.typeface = Typeface.createFromAsset(context?.assets, "BebasNeue-Regular.ttf")
        // A null price is shown as the formatted value of 0.0.
        binding.firstText.text = "¥" + StringFormatUtils.formatFloat(it.price?.toFloat() ?: 0.0f)
      }
    }

  }
}
