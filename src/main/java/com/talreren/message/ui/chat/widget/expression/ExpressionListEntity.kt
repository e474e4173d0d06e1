/*
 * A serializable payload that pairs an expression list with a version number, both nullable.
 */
package com.talreren.message.ui.chat.widget.expression

import java.io.Serializable
import java.util.ArrayList

data class ExpressionListEntity(
    var emojiList: ArrayList<ExpressionEntity>?,
    var version: Long?
) : Serializable
