/*
 * Shows a received text message in a bubble whose width is reset to wrap its text. inflateLayout
 * binds the TextView and a long-press handler that notifies mChatListener and switches to the
 * pressed background, while onLongClickStateChanged(false) restores the normal one. bindContent
 * runs the parent's binding first and then sets the message text.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.talreren.message.R
import com.talreren.message.ui.chat.widget.copy.IItemLongClickStateChangeListener

class ChatRowTextReceived @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseUserChatRowReceived(context, attrs, defStyleAttr), IItemLongClickStateChangeListener {
    private var contentTv: TextView? = null

    override fun getLayoutId(): Int = R.layout.N

    override fun inflateLayout() {
        super.inflateLayout()
        contentTv = findViewById(R.id.f1)
        // Consumes every long press by returning true; the pressed background is applied only when
        // a listener exists to handle it.
        contentTv?.setOnLongClickListener { v ->
            mChatListener?.let {
                it.onItemLongClick(v, this, mMessageEntity?.content)
                onLongClickStateChanged(true)
            }
            true
        }
    }

    override fun onLongClickStateChanged(isLongClick: Boolean) {
        contentTv?.run {
            if (isLongClick) {
                setBackgroundResource(R.drawable.p)
            } else {
                setBackgroundResource(R.drawable.o)
            }
        }
    }

    override fun onPrepareBind() {
        contentTv?.run {
            // Writing the width into the existing params and assigning them back through the
            // setter makes the view request a new layout; changing the field alone would not.
            layoutParams?.run {
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                contentTv?.layoutParams = this
            }
        }
    }

    override fun bindContent() {
        super.bindContent()
        showContent()
    }

    fun showContent() {
        contentTv?.run {
            text = mMessageEntity?.content
        }
    }
}
