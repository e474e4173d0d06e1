/*
 * Binds a list of photo slots to grid cells. A slot with an empty url shows a placeholder chosen
 * by its position. A slot with a url shows the local file as a rounded thumbnail plus a remove
 * control. Clicking remove clears that entity's url, rebinds the cell and then calls the one
 * listener given to setListener, so the owner can recount with countUploaded and countEmpty. The
 * adapter changes the entities it holds, so the item list itself records which slots are filled.
 */
package com.talreren.near.register.photos

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.base.util.ViewsUtil
import com.talreren.common.adapter.CommonBindingRecyclerViewAdapter
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.near.login.R
import com.talreren.near.login.databinding.LayoutRegisterLifePhotosItemBinding
import java.io.File
import org.jetbrains.anko.imageResource

class RegisterPhotosItemAdapter : CommonBindingRecyclerViewAdapter<RegisterPhotosItemEntity>() {

    /**
     * Only one callback is kept, and a later setListener replaces the earlier one. While it is
     * null, a removal still clears and redraws the cell but tells nobody.
     */
    private var listener: (() -> Unit)? = null

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutRegisterLifePhotosItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemHolder(binding)
    }

    /**
     * Only ItemHolder instances are bound; any other holder is left as it is.
     */
    override fun bindItem(holder: RecyclerView.ViewHolder?, position: Int, itemEntity: RegisterPhotosItemEntity) {
        if (holder is ItemHolder) {
            holder.bind(itemEntity, position)
        }
    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Both counts use TextUtils.isEmpty, so null and "" both count as empty, and the two results
     * always add up to items.size.
     */
    fun countUploaded(): Int {
        return items.count { !TextUtils.isEmpty(it.url) }
    }

    fun countEmpty(): Int {
        return items.count { TextUtils.isEmpty(it.url) }
    }

    inner class ItemHolder(val binding: LayoutRegisterLifePhotosItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each branch sets the visibility of every view it controls, because a recycled holder may
         * still show an earlier slot's state. For example, a cell that showed a thumbnail and is
         * rebound to an empty slot at position 1 hides the thumbnail and remove control and shows
         * that position's tip and label.
         */
        fun bind(entity: RegisterPhotosItemEntity, position: Int) {
            if (TextUtils.isEmpty(entity.url)) {
                // 初始展示状态
                binding.run {
                    squareImage.setGone()
                    firstImage.setGone()
                    root.findViewById<View>(R.id.up_rw).setGone() // the remove icon's word
                    // Positions 0, 1 and 2 each get their own tip image and label text. From
                    // position 3 on, an empty slot shows secondImage instead, with no tip and no
                    // label.
                    when (position) {
                        0 -> {
                            secondImage.setGone()
                            imgPhotoTips.setVisible()
                            label.setVisible()
                            imgPhotoTips.imageResource = R.drawable.q
                            label.text = label.context.getString(R.string.y)
                        }
                        1 -> {
                            secondImage.setGone()
                            imgPhotoTips.setVisible()
                            label.setVisible()
                            imgPhotoTips.imageResource = R.drawable.r
                            label.text = label.context.getString(R.string.z)
                        }
                        2 -> {
                            secondImage.setGone()
                            imgPhotoTips.setVisible()
                            label.setVisible()
                            imgPhotoTips.imageResource = R.drawable.p
                            label.text = label.context.getString(R.string.A)
                        }
                        else -> {
                            secondImage.setVisible()
                            imgPhotoTips.setGone()
                            label.setGone()
                        }
                    }
                }
            } else {
                // 已上传图片状态
                binding.run {
                    squareImage.setVisible()
                    firstImage.setVisible()
                    root.findViewById<View>(R.id.up_rw).setVisible()
                    secondImage.setGone()
                    imgPhotoTips.setGone()
                    label.setGone()
                    // This branch has already found url non-empty. Its value is read as a local
                    // file path and loaded at 98dp square with a 16dp radius on all four corners.
                    entity.url?.let {
                        ZAImageLoader.getLoader()
                            .with(squareImage.context)
                            .file(File(it))
                            .override(98.dpToPx(), 98.dpToPx())
                            .cornerRadii(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx())
                            .into(squareImage)
                    }
                    // The click handler is set again on every bind, so it acts on the entity and
                    // position passed to the latest bind.
                    ViewsUtil.setOnThrottledClickListener(firstImage) {
                        // 移除按钮点击
                        entity.url = null
                        // The url is already null when the listener runs, so counts taken inside
                        // the callback leave this slot out. notifyItemChanged makes the cell
                        // rebind into its empty state.
                        notifyItemChanged(position)

                        listener?.invoke()
                    }
                }
            }
            // This runs after both branches, so it sees the final secondImage state. Only empty
            // slots at position 3 or beyond end up visible.
            binding.root.findViewById<View>(R.id.up_sw).visibility = binding.secondImage.visibility // the add icon's word follows it
        }
    }
}
