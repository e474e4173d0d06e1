/*
 * Shows one daily entry's photos in a grid, plus a placeholder cell for adding more.
 * getItemViewType sends each Image to a photo holder or an add holder. bindItem copies the
 * adapter's current listener into the holder before binding, so deleteClickListener and
 * addClickListener must be set before items are bound. Each tap reports the position that was
 * captured when the holder was bound.
 */
package com.talreren.near.mine.my_daily.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.util.ViewsUtil
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToFloat
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setCornerRadius
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.mine.databinding.ItemDailyAddAlbumBinding
import com.talreren.near.mine.databinding.ItemDailyAlbumBinding
import com.talreren.near.mine.my_daily.entity.Image
import java.io.File

/**
 * 日常编辑 -> 图片adapter
 */
class MyDailyEditAlbumAdapter :
    CommonBindingRecyclerViewAdapter<Image>() {
    /**
     * A null item, or one flagged isEmptyImageLocalData, gets VIEW_TYPE_ADD; every other item gets
     * VIEW_TYPE_NORMAL.
     */
    companion object {
        private const val VIEW_TYPE_NORMAL = 1
        private const val VIEW_TYPE_ADD = 0
    }

    /**
     * 删除点击事件
     */
    var deleteClickListener: ((index: Int) -> Unit)? = null

    /**
     * Called with the add cell's position. The caller treats this position as the current photo
     * count when it works out how many photos may still be picked.
     */
    var addClickListener: ((index: Int) -> Unit)? = null

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item != null && !item.isEmptyImageLocalData) VIEW_TYPE_NORMAL else VIEW_TYPE_ADD
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_NORMAL) {
            NormalItemHolder(
                ItemDailyAlbumBinding.inflate(
                    LayoutInflater.from(parent.context),
                    null,
                    false
                )
            )
        } else {
            EmptyAddItemHolder(
                ItemDailyAddAlbumBinding.inflate(
                    LayoutInflater.from(parent.context),
                    null,
                    false
                )
            )
        }
    }


    override fun bindItem(
        holder: RecyclerView.ViewHolder?,
        position: Int,
        itemEntity: Image
    ) {
        if (holder is NormalItemHolder) {
            // The listener is reassigned on every bind, so a holder reused from another row picks
            // up this adapter's current callback.
            holder.clickListener = deleteClickListener
            holder.bind(itemEntity, position)
        } else if (holder is EmptyAddItemHolder) {
            holder.clickListener = addClickListener
            holder.bind(position)
        }
    }

    inner class NormalItemHolder(val binding: ItemDailyAlbumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var clickListener: ((index: Int) -> Unit)? = null
        fun bind(data: Image, position: Int) {
            binding.root.setCornerRadius(16.dpToFloat())
            ZAImageLoader.getLoader().with(binding.radioImageView.context)
                .apply {
                    // Paths starting with "http" are loaded as a square-cropped URL sized to 88dp.
                    // Anything else is read as a local file path.
                    if (
                        data.imgUrl.startsWith("http")
                    ) {
                        load(PhotoUrlUtils.getSquareCropUrl(data.imgUrl, 88.dpToPx()))
                    } else {
                        file(File(data.imgUrl))
                    }
                }
                .sampleSize(5)
                .into(binding.radioImageView)
            // The badge is shown only when auditStatus is exactly 0; null or any other value hides
            // it.
            binding.drawableTextView.visibility = if (
                data.auditStatus == null || data.auditStatus != 0
            ) View.GONE else View.VISIBLE
            // Only binding.imageView triggers delete, not the whole cell, and the tap passes the
            // bind-time position.
            ViewsUtil.setOnThrottledClickListener(binding.imageView) {
                clickListener?.invoke(position)
            }
        }
    }

    inner class EmptyAddItemHolder(val binding: ItemDailyAddAlbumBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var clickListener: ((index: Int) -> Unit)? = null

        fun bind(position: Int) {
            binding.root.setCornerRadius(16.dpToFloat())
            // For the add cell, the whole cell is the tap target.
            ViewsUtil.setOnThrottledClickListener(binding.root) {
                clickListener?.invoke(position)
            }
        }
    }
}
