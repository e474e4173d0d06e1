/*
 * Joins the array's elements with commas, e.g. [1, 2] gives "1,2". A null or empty array gives "".
 */
package com.talreren.common.utils.ext

fun <T> Array<out T>?.joinWithComma() = run {
    if (isNullOrEmpty()) {
        ""
    } else {
        StringBuilder().let { builder ->
            this?.forEach {
                builder.append(it).append(",")
            }
            builder.removeSuffix(",")
        }.toString()
    }
}
