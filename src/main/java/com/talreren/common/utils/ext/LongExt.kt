/*
 * Converts any value to Long. Null or an unsupported type gives the default, numbers are
 * truncated, and a non-numeric string throws NumberFormatException.
 */
package com.talreren.common.utils.ext

/** Java callers' LongExtKt.toLong(value): [toLongOrDefault] with 0. */
@JvmName("toLong")
fun Any?.toLongOrZero(): Long = toLongOrDefault()

@JvmOverloads
fun Any?.toLongOrDefault(default: Long = 0L) = when (this) {
    null -> default
    is Long -> this
    is String -> this.toLong()
    is Number -> this.toLong()
    else -> default
}
