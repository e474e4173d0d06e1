/*
 * Sizes and fills one label cell. bindLabel first resizes the cell with adjustItemLayout, then
 * sets the name. It picks the selected or normal style by comparing codes and finally loads the
 * label image. The adapter calls it on every bind.
 */
package com.talreren.module_research.adapter

import com.talreren.common.utils.DensityUtils
import com.talreren.common.utils.ImageLoaderUtil
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.module_research.R
import com.talreren.module_research.databinding.ItemResearchChooseLabelBinding
import com.talreren.module_research.entity.ResearchLabelEntity

// 三列等宽，高度比宽度多出底部留白
fun ItemResearchChooseLabelBinding.adjustItemLayout() {
    itemLayout.layoutParams.also { params ->
        val widthSize = (DensityUtils.getScreenWidth(itemLayout.context) - dpToPx(36)) / 3
        params.width = widthSize
        params.height = widthSize + dpToPx(15)
        // All of the extra 15dp of height goes to bottom padding, so the area above it is as tall
        // as it is wide.
        itemLayout.setPadding(0, 0, 0, dpToPx(15))
        itemLayout.layoutParams = params
    }
}

fun ItemResearchChooseLabelBinding.bindLabel(entity: ResearchLabelEntity, selectedLabelCode: Int) {
    adjustItemLayout()
    nameText.text = entity.labelName

    //如果是已经选中的标签显示特殊样式
    if (selectedLabelCode == entity.labelCode) {
        progressView.setColors(R.color.label_selected_start, R.color.label_selected_end)
        iconOne.setBackgroundResource(R.drawable.bg_label_icon_selected)
        iconTwo.setVisible()
    } else {
        progressView.setColors(R.color.label_normal_start, R.color.label_normal_end)
        iconOne.setBackgroundResource(R.drawable.bg_label_icon_normal)
        iconTwo.setGone()
    }

    // The image is requested as a square crop sized to 81dp in pixels, with ic_label_placeholder
    // as the placeholder.
    ImageLoaderUtil.loadImage(avatarImage,
        PhotoUrlUtils.getSquareCropUrl(entity.labelImg, dpToPx(81)),
        R.drawable.ic_label_placeholder)
}
