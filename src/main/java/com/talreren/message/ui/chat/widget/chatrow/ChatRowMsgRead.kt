/*
 * Shows a received row whose text is a fixed "read" string taken from resources. A throttled tap
 * on its layout sends the "msg_read_click" broadcast with source 11. After the parent updates the
 * content, the time text is hidden.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.talreren.annotation.BroadcastUtil
import com.talreren.base.util.ViewsUtil
import com.talreren.common.utils.ext.getStringById
import com.talreren.message.R

class ChatRowMsgRead @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseUserChatRowReceived(context, attrs, defStyle) {
    private var readTextView: TextView? = null
    private var readLayout: LinearLayout? = null

    override fun inflateLayout() {
        super.inflateLayout()
        readTextView = findViewById(R.id.p1)
        readLayout = findViewById(R.id.T)
        ViewsUtil.setOnThrottledClickListener(readLayout) {
            val bundle = Bundle()
            // The source value tags where the click came from for whoever receives
            // "msg_read_click".
            bundle.putInt("source", 11)
            BroadcastUtil.sendBroadcasts(context, bundle, "msg_read_click")
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.I
    }

    override fun bindContent() {
        super.bindContent()
        bindReadText()
    }

    override fun updateContent() {
        super.updateContent()
        // This runs after super.updateContent, so the time text stays hidden even if the parent
        // shows it.
        hideTimeText()

    }


    /**
     * 内容信息已读消息
     */
    private fun bindReadText() {
        readTextView?.setText(getStringById(R.string.j))
    }
}
