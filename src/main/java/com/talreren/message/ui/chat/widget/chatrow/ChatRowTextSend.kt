/*
 * Shows an outgoing plain text message, built the same way as the super-like row but with its own
 * layout and backgrounds. A long press notifies mChatListener and switches to the pressed
 * drawable, and resetBackground restores the normal one and stays open for subclasses. bindContent
 * only sets the text without calling the parent's binding, and showsSendStatus reports false for
 * this row.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.talreren.message.R
import com.talreren.message.ui.chat.widget.copy.IItemLongClickStateChangeListener

open class ChatRowTextSend @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseChatRowSend(context, attrs, defStyleAttr), IItemLongClickStateChangeListener {
    open var mContentTv: TextView? = null

    override fun getLayoutId(): Int = R.layout.Q

    override fun inflateLayout() {
        super.inflateLayout()
        mContentTv = findViewById(R.id.e1)
        bindLongClick()
    }

    open fun bindLongClick() {
        // Returns true in all cases so the press is consumed; the pressed background is set only
        // when a listener handled it.
        mContentTv?.setOnLongClickListener { v ->
            mChatListener?.let {
                it.onItemLongClick(v, this, mMessageEntity?.content)
                onLongClickStateChanged(true)
            }
            true
        }
    }

    override fun onLongClickStateChanged(isLongClick: Boolean) {
        mContentTv?.run {
            if (isLongClick) {
                setBackgroundResource(R.drawable.r)
            } else {
                resetBackground()
            }
        }
    }

    open fun resetBackground() {
        mContentTv?.setBackgroundResource(R.drawable.q)
    }

    override fun bindContent() {
        showContent()
    }

    fun showContent() {
        mContentTv?.text = mMessageEntity?.content
    }

    override fun onContentClick() {
        mChatListener?.onMessageClick(mMessageEntity)
    }

    override fun showsSendStatus(): Boolean {
        return false
    }
}
