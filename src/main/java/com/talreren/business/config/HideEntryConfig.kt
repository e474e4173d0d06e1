/*
 * Two entry-visibility switches, both false by default.
 */
package com.talreren.business.config

data class HideEntryConfig(
    val show1V1List: Boolean = false,
    val showPayPage: Boolean = false
)
