/*
 * Shows one fixed tip string in a received-style bubble, whatever the message holds. The text is
 * set once in inflateLayout, and bindContent does nothing, so it is never replaced. A long press
 * hands the tip to mChatListener and switches to the pressed background.
 * onLongClickStateChanged(false) restores the normal background.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.talreren.message.R
import com.talreren.message.ui.chat.widget.copy.IItemLongClickStateChangeListener

class UpgradeTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseChatRow(context, attrs, defStyleAttr), IItemLongClickStateChangeListener {

    private var textView: TextView? = null

    override fun onLongClickStateChanged(isLongClickStart: Boolean) {
        textView?.apply {
            if (isLongClickStart) {
                setBackgroundResource(R.drawable.message_chat_item_bg_received_click_state)
            } else {
                setBackgroundResource(R.drawable.message_chat_item_bg_received)
            }
        }
    }

    override fun inflateLayout() {
        super.inflateLayout()
        // The same string is both displayed and passed to the long-click listener.
        val tip = "\u3010\u5f53\u524d\u7248\u672c\u4e0d\u652f\u6301\u67e5\u770b\u8be5\u7c7b\u578b\u6d88\u606f\uff0c\u8bf7\u5347\u7ea7\u7248\u672c\u3011"
        textView = findViewById<TextView>(R.id.tv_content)?.apply {
            this.text = tip
        }
        textView?.apply {
            setOnLongClickListener { view ->
                mChatListener?.let {
                    it.onItemLongClick(
                        view,
                        this@UpgradeTipView,
                        tip
                    )
                    onLongClickStateChanged(true)
                }
                true
            }
        }
    }

    override fun getLayoutId() = R.layout.message_chat_row_upgrade_tip_recived

    /**
     * Width is forced to wrap the tip, and reassigning the params triggers a new layout.
     */
    override fun onPrepareBind() {
        val layoutParams = textView?.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        textView?.layoutParams = layoutParams
    }

    /**
     * Nothing is bound, so the tip set during inflation stays.
     */
    override fun bindContent() {}
}
