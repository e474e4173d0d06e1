/*
 * Lists users who sent a super like, showing avatar, nickname and introduction. Tapping the action
 * text passes the entity to itemClickListener. Tapping the content area opens that user's preview
 * screen through the router. replaceItems either restarts the list or appends to it.
 */
package com.talreren.near.recommend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.recommend.databinding.ItemReceiveSuperLikeListBinding
import com.talreren.near.recommend.entity.ReceiveSuperLikeEntity

class ReceiveSuperLikeListAdapter(context: Context?) :
  CommonBindingRecyclerViewAdapter<ReceiveSuperLikeEntity>() {

  /**
   * The listener is read when the click happens, so setting it after rows are bound still takes
   * effect.
   */
  var itemClickListener: ((ReceiveSuperLikeEntity) -> Unit)? = null

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return ItemReceiveSuperLikeListItemHolder(
      ItemReceiveSuperLikeListBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
      )
    )
  }

  override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int, itemEntity: ReceiveSuperLikeEntity) {
    if (holder is ItemReceiveSuperLikeListItemHolder) {
      holder.bind(itemEntity)
    }
  }

  fun replaceItems(itemEntities: MutableList<ReceiveSuperLikeEntity>?, clear: Boolean) {
    // With clear false, the new entities are appended after the existing ones.
    if (clear) {
      clearItems()
    }
    addItems(itemEntities)
  }

  inner class ItemReceiveSuperLikeListItemHolder(val binding: ItemReceiveSuperLikeListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(entity: ReceiveSuperLikeEntity?) {
      entity?.let {
        binding.boldNameText.text = it.nickname
        binding.nameText.text = it.introduce

        binding.actionText.throttleClick { _ ->
          itemClickListener?.invoke(it)
        }
        // Passes the user id as _id_ and source code 7 under both like_source and source.
        binding.contentLayout.throttleClick { _ ->
          RouterManager.buildPostcard("/module_recommend/recommend/PreviewFileActivity")
            .withLong("_id_", it.userId)
            .withInt("like_source", 7)
            .withInt("source", 7)
            .navigation()
        }
        // Requests a crop sized to the 48dp avatar, converted to pixels.
        ImageLoaderUtil.loadImage(binding.avatarIcon, PhotoUrlUtils.getCropUrl(it.avatar, 48.dpToPx(), 48.dpToPx()))

      }
    }

  }
}
