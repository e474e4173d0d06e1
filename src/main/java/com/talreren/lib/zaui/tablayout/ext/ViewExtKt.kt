@file:JvmName("ViewExtKt")

package com.talreren.lib.zaui.tablayout.ext

import android.view.View

/**
 * dp转px
 */
fun View.dp2px(dp: Float): Int = (dp * this.context.resources.displayMetrics.density + 0.5f).toInt()

/**
 * sp转px
 */
fun View.sp2px(sp: Float): Int = (sp * this.context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
