/*
 * Predicate that is true when a cell's pageName equals topName by Kotlin ==, and false for every
 * other cell.
 */
package com.talreren.autotrack.core.source.record

import com.talreren.autotrack.core.source.entity.SourceCell

class RemoveOpListPredicate(private val topName: String) :
    (SourceCell) -> Boolean {
    override fun invoke(cell: SourceCell): Boolean {
        return cell.pageName == topName
    }
}
