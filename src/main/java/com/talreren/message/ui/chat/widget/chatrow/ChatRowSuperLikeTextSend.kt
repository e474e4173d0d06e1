/*
 * Shows an outgoing super-like text message: inflateLayout finds the content TextView and attaches
 * the long-press handler, bindContent copies the message content into it, and taps go to
 * mChatListener. A long press reports to the listener and then switches the bubble background
 * through onLongClickStateChanged; passing false routes through resetBackground, which subclasses
 * can override.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.talreren.message.R
import com.talreren.message.ui.chat.widget.copy.IItemLongClickStateChangeListener

/**
 * 超级喜欢的文字消息
 */
open class ChatRowSuperLikeTextSend @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseChatRowSend(context, attrs, defStyleAttr), IItemLongClickStateChangeListener {
    /**
     * Null until inflateLayout runs; every use goes through a safe call, so calls made before
     * inflation do nothing.
     */
    open var mContentTv: TextView? = null

    override fun getLayoutId(): Int = R.layout.L

    override fun inflateLayout() {
        super.inflateLayout()
        mContentTv = findViewById(R.id.e1)
        bindLongClick()
    }

    open fun bindLongClick() {
        // Always returns true, consuming the press even when no listener is set; the background
        // only changes when a listener received the event.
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
                setBackgroundResource(R.drawable.D)
            } else {
                resetBackground()
            }
        }
    }

    open fun resetBackground() {
        mContentTv?.setBackgroundResource(R.drawable.D)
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
}
