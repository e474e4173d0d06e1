/*
 * Pairs a position in the recorded operation path with its desc.
 */
package com.talreren.autotrack.source

data class DescIndex(
    val index: Int,
    val desc: String?,
)
