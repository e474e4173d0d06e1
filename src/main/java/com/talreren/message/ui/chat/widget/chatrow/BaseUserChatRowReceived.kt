/*
 * Base row for received user messages, with no extra behaviour.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.CallSuper

/**
 * description: 用户聊天布局接收
 */
abstract class BaseUserChatRowReceived @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseChatRow(context, attrs, defStyle) {
    /**
     * Subclasses must call super when overriding.
     */
    @CallSuper
    override fun bindContent() {
    }
}
