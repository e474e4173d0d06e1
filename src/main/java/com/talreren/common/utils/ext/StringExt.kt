/*
 * Provides string helpers: comma-joining an array, fallbacks for null or empty strings, and
 * parsing text into the numeric type of a given default.
 */
package com.talreren.common.utils.ext

fun joinToString(arr: Array<String>?): String {
    val builder = StringBuilder()
    arr?.forEachIndexed { index, item ->
        builder.append(item)
        // A comma goes only between items, so ["a","b"] gives "a,b". A null array gives "".
        if (index < arr.size - 1) builder.append(",")
    }
    return builder.toString()
}

@JvmOverloads
fun String?.orDefault(default: String = ""): String {
    if (this.isNullOrEmpty()) {
        return default
    } else {
        return this
    }
}

fun String?.isNotNullOrEmpty() = !isNullOrEmpty()

@Suppress("UNCHECKED_CAST")
fun <T> String?.parseNumberOrDefault(default: T): T {
    if (this.isNullOrEmpty()) {
        return default
    }
    // The runtime type of the default picks the parser. For example, "12" with default 0L gives
    // 12L, while "x" or an unsupported default type falls back to the default.
    return (when {
        default is Byte -> toByteOrNull()
        default is Int -> toIntOrNull()
        default is Float -> toFloatOrNull()
        default is Double -> toDoubleOrNull()
        default is Long -> toLongOrNull()
        default is Short -> toShortOrNull()
        else -> default
    } as T?) ?: default
}

fun String?.orEmpty(): String = this ?: ""
