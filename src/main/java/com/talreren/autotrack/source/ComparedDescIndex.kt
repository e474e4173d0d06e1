/*
 * Candidate being ranked: source id, its matched positions, and a comparison cursor that ranking
 * consumes.
 */
package com.talreren.autotrack.source

data class ComparedDescIndex(
    val id: Int,
    val descIndexList: List<DescIndex>,
    var compareStartIndex: Int,
)
