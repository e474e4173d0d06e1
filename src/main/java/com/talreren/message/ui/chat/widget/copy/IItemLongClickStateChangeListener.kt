/*
 * A one-method callback that hands implementers a Boolean isLongClick value on each call.
 */
package com.talreren.message.ui.chat.widget.copy

interface IItemLongClickStateChangeListener {
    fun onLongClickStateChanged(isLongClick: Boolean)
}
