/*
 * Converts any value to Int. Null or an unsupported type gives the default, numbers are truncated,
 * and a non-numeric string throws NumberFormatException.
 */
package com.talreren.common.utils.ext

/** Java callers' IntExtKt.toInt(value): [toIntOrDefault] with 0. */
@JvmName("toInt")
fun Any?.toIntOrZero(): Int = toIntOrDefault()

@JvmOverloads
fun Any?.toIntOrDefault(default: Int = 0) = when (this) {
    null -> default
    is Int -> this
    is String -> this.toInt()
    is Number -> this.toInt()
    else -> default
}

fun Int?.orZero(): Int = this ?: 0
