/*
 * Shows membership products as a selectable list. selectProduct or updateSelectedProduct stores an
 * id and rebinds all rows. Each bind compares that id with the row's product to set the price
 * color, the icon and which label shows the discount. Rows also show a title from the description
 * or from the amount and unit, an optional per-day price, and the price with its number enlarged
 * by a span.
 */
package com.talreren.near.recommend.adapter

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talreren.business.databinding.ItemMemberCenterProductBinding
import com.talreren.business.entity.ProductsEntity
import com.talreren.business.utils.StringFormatUtils
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.utils.ext.setInvisible
import com.talreren.common.utils.ext.setVisible
import com.talreren.common.utils.ext.spToPx
import com.talreren.near.recommend.R

import java.util.regex.Pattern

import org.jetbrains.anko.textColorResource

class MemberCenterProductAdapter(private val context: Context?) : CommonBindingRecyclerViewAdapter<ProductsEntity>() {

  /**
   * -1 means nothing is selected, unless a product has that id.
   */
  private var selectedId = -1L

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return CertificateListItemHolder(
      ItemMemberCenterProductBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int, itemEntity: ProductsEntity) {
    if (holder is CertificateListItemHolder) {
      holder.bind(itemEntity, position)
    }
  }

  fun selectProduct(productId: Long) {
    selectedId = productId
    notifyDataSetChanged()
  }

  /**
   * Has the same effect as selectProduct.
   */
  fun updateSelectedProduct(productId: Long) {
    selectedId = productId
    notifyDataSetChanged()
  }

  inner class CertificateListItemHolder(val binding: ItemMemberCenterProductBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entity: ProductsEntity?, position: Int) {
      entity?.let {
        // 还原初始状态
        if (TextUtils.isEmpty(it.totalDiscount)) {
          // Reused holders may still show a discount label from an earlier product, so both labels
          // are hidden when this product has none.
          binding.fourthText.setInvisible()
          binding.thirdText.setInvisible()
        }

        // Selected rows get color a and show the discount in fourthText; unselected rows get color
        // c and show it in thirdText, so at most one label is visible.
        if (selectedId == it.productId) {
          binding.firstText.textColorResource = R.color.a
          binding.icon.setImageResource(R.drawable.t)
          if (TextUtils.isEmpty(it.totalDiscount).not()) {
            binding.fourthText.text = it.totalDiscount.toString()
            binding.fourthText.setVisible()
            binding.thirdText.setInvisible()
          }
        } else {
          binding.firstText.textColorResource = R.color.c
          binding.icon.setImageResource(R.drawable.n)
          binding.fourthText.setInvisible()
          if (TextUtils.isEmpty(it.totalDiscount).not()) {
            binding.thirdText.setVisible()
            binding.thirdText.text = it.totalDiscount.toString()
            binding.fourthText.setInvisible()
          }
        }

        if (!TextUtils.isEmpty(it.description)) {
          binding.boldText.text = it.description.toString()
        } else {
          // Without a description the title is built from amount and unit: an amount of 3 gives 3个
          // followed by the unit.
          binding.boldText.text = "${it.amount}个${it.unit}"
        }

        // A null priceOfDay sets null text, which clears the label.
        binding.secondText.text = it.priceOfDay?.let { day -> binding.root.context.getString(R.string.vip_price_of_day, day) }
        val builder =
          SpannableStringBuilder("¥" + StringFormatUtils.formatFloat(it.price?.toFloat()
              ?: 0.0f))
        // Matches the first number, with an optional decimal part. For ¥19.9 the match covers 19.9
        // at indices 1 to 5, so only the digits get 30sp while ¥ keeps the default size.
        val pattern = Pattern.compile("\\d+(\\.\\d+)?")
        val matcher = pattern.matcher(builder)
        if (matcher.find()) {
          builder.setSpan(
            AbsoluteSizeSpan(30.spToPx()), matcher.start(),
            matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
          )
        }
        // The font is loaded from assets on each bind.
        binding.firstText.typeface = Typeface.createFromAsset(context?.assets, "BebasNeue-Regular.ttf")
        binding.firstText.text = builder
      }
    }
  }
}
