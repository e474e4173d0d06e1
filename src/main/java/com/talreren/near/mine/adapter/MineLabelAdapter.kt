/*
 * Shows photo labels in the edit-profile page, each with its name, a thumbnail icon and a selected
 * or unselected background. setItems replaces the list. onBindViewHolder draws each row and
 * attaches a throttled click that reports an event, calls itemClickListener and then moves the
 * selection to the clicked label's code. The selection lives only in selectedLabelId, and each
 * click refreshes the whole list.
 */
package com.talreren.near.mine.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talreren.autotrack.manual.EventReporter
import com.talreren.business.entity.profile.PhotoLabelEntity
import com.talreren.common.base.viewbinding.ViewBindingHolder
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.throttleClick
import com.talreren.near.mine.R
import com.talreren.near.mine.databinding.ItemMinePicLabelBinding

/**
 * Include: 编辑资料页标签列表adapter
 */
class MineLabelAdapter(context: Context?) :
    RecyclerView.Adapter<ViewBindingHolder>() {

    private val items: MutableList<PhotoLabelEntity> = mutableListOf()
    /**
     * Matched against each label's code to pick the background; it stays 0 until a label is
     * clicked.
     */
    private var selectedLabelId = 0
    var itemClickListener: ((PhotoLabelEntity) -> Unit)? = null

    /**
     * Null or empty data returns early, so the labels already shown are kept rather than cleared.
     */
    fun setItems(data: MutableList<PhotoLabelEntity>?) {
        data ?: return
        if (data.isEmpty()) return
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewBindingHolder, position: Int) {
        // onCreateViewHolder only creates ItemMinePicLabelBinding holders, so this branch handles
        // every row.
        when (val b = holder.binding) {
            is ItemMinePicLabelBinding -> {
                val itemEntity = items[position]
                b.run {
                    //标签的文字
                    textView.text = itemEntity.name
                    //标签选中与没选中的背景
                    if (selectedLabelId == itemEntity.code) {
                        layout.setBackgroundResource(R.drawable.a0)
                    } else {
                        layout.setBackgroundResource(R.drawable.Y)
                    }
                    //标签图标
                    ImageLoaderUtil.loadImageWithPlaceholder(
                        imageView,
                        PhotoUrlUtils.getAutoOrientThumbnailUrl(itemEntity.labelImg, dpToPx(32)),
                        R.drawable.u
                    )

                    //标签的点击事件
                    root.throttleClick {
                        // Reports the selection on the edit page, with ext integer 13 and the
                        // label's name as the second string.
                        EventReporter.create()
                            .setActionTypeTwo()
                            .setResourceKey("near_me_editpage")
                            .setExtInteger1(13)
                            .setExtString1("1") //选择动作
                            .setExtString2(itemEntity.name)
                            .flush()

                        // The listener runs before selectedLabelId changes, so during the callback
                        // the adapter still holds the previous selection.
                        itemClickListener?.invoke(itemEntity)

                        selectedLabelId = itemEntity.code
                        // Redraws every row so that the old and the new selected labels both
                        // update their backgrounds.
                        notifyDataSetChanged()
                    }

                }

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewBindingHolder {
        val binding = ItemMinePicLabelBinding.inflate(
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            parent, false
        )
        return ViewBindingHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
