/*
 * Shows a received super-like text message. A long press on the text is passed to the chat
 * listener, together with the message content, and then switches the long-click background. Before
 * each bind the text view's width is set back to wrap_content.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.talreren.message.R
import com.talreren.message.ui.chat.widget.copy.IItemLongClickStateChangeListener

class ChatRowSuperLikeTextReceived @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseUserChatRowReceived(context, attrs, defStyle),
    IItemLongClickStateChangeListener {
    private var contentView: TextView? = null

    override fun inflateLayout() {
        super.inflateLayout()
        contentView = findViewById(R.id.f1)
        // The press is always consumed. The listener call and the background change happen only
        // when a chat listener is set.
        contentView?.setOnLongClickListener { view ->
            val listener = mChatListener
            if (listener != null) {
                listener.onItemLongClick(view, this, mMessageEntity?.content)
                onLongClickStateChanged(true)
            }
            return@setOnLongClickListener true
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.K
    }

    override fun onPrepareBind() {
        // Reassigning the params applies the wrap_content width and makes the view lay itself out
        // again.
        contentView?.layoutParams?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            contentView?.layoutParams = this
        }
    }

    override fun bindContent() {
        super.bindContent()
        bindSuperLikeText()
    }

    override fun onLongClickStateChanged(longClicking: Boolean) {
        if (longClicking) {
            contentView?.setBackgroundResource(R.drawable.D)
        } else {
            contentView?.setBackgroundResource(R.drawable.D)
        }
    }

    /**
     * 绑定消息内容
     */
    private fun bindSuperLikeText() {
        // A null content sets null text, which leaves the text view empty.
        contentView?.text = mMessageEntity?.content
    }
}
