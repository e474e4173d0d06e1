/*
 * Converts dp and sp values with TypedValue.applyDimension against the system display metrics, not
 * the Resources of any particular context. The Int overloads widen to Float and delegate. The px
 * forms round to the nearest pixel by adding 0.5 before truncating. The receiver extensions have
 * JvmName annotations, so their JVM names do not clash with the top-level functions that take the
 * same parameter.
 */
package com.talreren.common.utils.ext

import android.content.res.Resources
import android.util.TypedValue

fun dpToPx(dp: Float): Int {
    // For example, 10 dp at density 2.75 gives 27.5f. Adding 0.5 makes 28.0, which truncates to
    // 28.
    return (dpToFloat(dp) + 0.5f).toInt()
}

fun dpToPx(dp: Int): Int {
    return dpToPx(dp.toFloat())
}

fun dpToFloat(dp: Float): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp,
        Resources.getSystem().displayMetrics
    )

fun dpToFloat(dp: Int): Float {
    return dpToFloat(dp.toFloat())
}

fun spToPx(sp: Float): Int {
    return (spToFloat(sp) + 0.5f).toInt()
}

fun spToPx(sp: Int): Int {
    return spToPx(sp.toFloat())
}

fun spToFloat(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
        Resources.getSystem().displayMetrics)

fun spToFloat(sp: Int): Float {
    return spToFloat(sp.toFloat())
}

// The receiver forms that callers use (12.dpToPx(), 16.dpToFloat(), 30.spToPx()).
@JvmName("intDpToPx") fun Int.dpToPx(): Int = dpToPx(this)

@JvmName("floatDpToPx") fun Float.dpToPx(): Int = dpToPx(this)

@JvmName("intDpToFloat") fun Int.dpToFloat(): Float = dpToFloat(this)

@JvmName("floatDpToFloat") fun Float.dpToFloat(): Float = dpToFloat(this)

@JvmName("intSpToPx") fun Int.spToPx(): Int = spToPx(this)

/** dp → px, as [dpToPx]. */
val Int.dp: Int get() = dpToPx(this)
