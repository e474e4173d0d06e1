/*
 * Holds a message pattern with optional string arguments and renders them through formatMessage.
 * equals, hashCode, toString and uniqueKey compare the argument array by content. So two instances
 * built from separate arrays with the same strings match.
 */
package com.talreren.business.entity

import com.talreren.network.entity.BaseEntity

import java.text.MessageFormat

class FormatStringEntity(private val format: String?, private val args: Array<String>?) :
    BaseEntity() {

    /** Applies [args] to [format] with [MessageFormat]; without args the raw format (or "") is returned. */
    fun formatMessage() = args?.takeIf { it.isNotEmpty() }?.let {
        // For example, pattern "{0} of {1}" with args ["2","5"] gives "2 of 5". Single quotes in
        // the pattern act as MessageFormat escapes.
        MessageFormat.format(format, *it)
    } ?: format.orEmpty()

    override fun uniqueKey() = arrayOf(format.toString(), args?.contentToString() ?: "null")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FormatStringEntity) return false

        if (format != other.format) return false
        // The arrays match if they are the same reference or both are non-null with equal
        // contents; a null array and a non-null one never match.
        if (args !== other.args && (args == null || other.args == null || !args.contentEquals(other.args))) return false

        return true
    }

    override fun hashCode(): Int {
        var result = format?.hashCode() ?: 0
        result = 31 * result + (args?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FormatStringEntity(format=$format, args=${args?.contentToString()})"
    }
}
