/*
 * Binds the no-more-tips item. Any null or empty argument leaves that part of the view unchanged.
 */
package com.talreren.business.binding

import androidx.annotation.StringRes
import com.talreren.business.databinding.ItemNoMoreTipsBinding
import com.talreren.common.utils.ext.isNotNullOrEmpty
import org.jetbrains.anko.textResource

fun ItemNoMoreTipsBinding.bindNoMoreTips(
    text: String? = null,
    @StringRes tipsRes: Int? = null,
    spacerHeight: Int? = null
) {
    //设置文案
    if (text.isNotNullOrEmpty()) {
        tipText.text = text
    }
    // If both text and a resource are given, the resource is set second and wins.
    tipsRes?.run {
        tipText.textResource = this
    }
    //设置底部空白区域的高度
    spacerHeight?.run {
        spacer.apply {
            val params = layoutParams
            params.height = this@run
            // Assigning layoutParams again makes the view apply the new height.
            layoutParams = params
        }
    }
}
