/*
 * Shows a received notice row whose text is the message content. The time text is hidden on every
 * content update.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.talreren.message.R

/**
 * @desc 通知类消息
 */
class ChatRowNotice @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseUserChatRowReceived(context, attrs, defStyle) {
    /**
     * 内容展示框
     */
    private var contentView: TextView? = null

    override fun inflateLayout() {
        super.inflateLayout()
        contentView = findViewById<TextView?>(R.id.p1)
    }

    override fun getLayoutId(): Int {
        return R.layout.J
    }

    override fun bindContent() {
        super.bindContent()
        bindNoticeContent()
    }

    override fun updateContent() {
        super.updateContent()
        // Hiding after super.updateContent keeps the parent from showing the time again.
        hideTimeText()
    }

    /**
     * 绑定消息内容
     */
    private fun bindNoticeContent() {
        // A null content sets null text, which leaves the TextView showing nothing.
        contentView?.text = mMessageEntity?.content
    }
}
