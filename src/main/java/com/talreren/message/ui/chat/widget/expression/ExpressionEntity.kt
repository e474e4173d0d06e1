/*
 * A serializable holder for one expression, with a name, an image URL and an id, all nullable and
 * mutable.
 */
package com.talreren.message.ui.chat.widget.expression

import java.io.Serializable

data class ExpressionEntity(
    var name: String?,
    var emojiUrl: String?,
    var id: Int?
) : Serializable
