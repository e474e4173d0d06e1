package com.talreren.common.utils.ext

import android.view.View

/**
 * 描述：控件显示/隐藏扩展函数（可空接收者，null 时什么也不做）
 */

fun View?.visible() {
    this?.visibility = View.VISIBLE
}

fun View?.gone() {
    this?.visibility = View.GONE
}

fun View?.inVisible() {
    this?.visibility = View.INVISIBLE
}

/** Same as [visible]. */
fun View?.show() = visible()

/** Same as [gone]: the view also gives up its space. */
fun View?.hide() = gone()
