/*
 * Looks up colors, drawables and strings by resource id through BaseApplication.getContext(), so
 * callers need no Context. A missing id makes the lookup throw Resources.NotFoundException. The
 * top-level forms take the id as an argument. They carry JvmName annotations because an Int
 * receiver extension compiles to a static method with the same signature.
 */
package com.talreren.common.utils.ext

import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.talreren.common.application.BaseApplication

/**
 * 描述：资源文件扩展函数
 */

fun @receiver:ColorRes Int.getColorById(): Int = ContextCompat.getColor(BaseApplication.getContext(), this)

fun @receiver:DrawableRes Int.getDrawableById(): Drawable? = ContextCompat.getDrawable(BaseApplication.getContext(), this)

fun @receiver:StringRes Int.getStringById(): String = BaseApplication.getContext().getString(this)

fun @receiver:StringRes Int.getFormattedString(vararg args: Any): String = BaseApplication.getContext().getString(this, *args)

/*
 * The same lookups called with the id as argument, e.g. getColorById(R.color.x).
 */
@JvmName("colorById")
fun getColorById(@ColorRes id: Int): Int = id.getColorById()

@JvmName("drawableById")
fun getDrawableById(@DrawableRes id: Int): Drawable? = id.getDrawableById()

@JvmName("stringById")
fun getStringById(@StringRes id: Int): String = id.getStringById()

/**
 * Calls getString directly rather than the receiver form. Its Any? arguments cannot be spread into
 * the receiver form's non-null vararg.
 */
@JvmName("formattedString")
fun getFormattedString(@StringRes id: Int, vararg args: Any?): String = BaseApplication.getContext().getString(id, *args)
