/*
 * Holds one source cell whose identity rests on desc alone, so cells with equal desc are
 * duplicates in sets and list lookups.
 */
package com.talreren.autotrack.core.source.entity

import android.graphics.Bitmap

data class SourceCell(
    var bitmap: Bitmap? = null,
    val desc: String = "",
    val type: Int = TYPE_NORMAL,
    var tag: String? = null
) {
    var pageName: String = ""
    var descXpath = ""
    /**
     * Both setters mutate this instance and return it, allowing chained calls after construction.
     */
    fun withDescXpath(descXpath: String): SourceCell {
        this.descXpath = descXpath
        return this
    }

    fun withPageName(pageName: String): SourceCell {
        this.pageName = pageName
        return this
    }

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_ELEMENT = 2
    }

    override fun equals(other: Any?): Boolean {
        return if (other is SourceCell) {
            desc == other.desc
        } else {
            // A non-SourceCell argument falls back to identity equality, which is always false
            // here.
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        // Derived only from desc, keeping it consistent with equals.
        return desc.hashCode() * 31
    }

    override fun toString(): String {
        return "$desc:$descXpath"
    }
}
