/*
 * Shows an expression the local user sent, loading it like the received variant. It hides the base
 * sending-status views, enables the VIP read label, and removes the message when resend is tapped.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.talreren.common.application.BaseApplication
import com.talreren.common.utils.PhotoUrlUtils
import com.talreren.lib.image.loader.ZAImageLoader
import com.talreren.message.R

/**
 * description: 用户间相互发送的表情 发送消息
 */
class ChatRowExpressionSend @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseChatRowSend(context, attrs, defStyle) {

    private var expressionView: ImageView? = null

    private val expressionSize: Int
        get() = BaseApplication.getContext().resources.getDimensionPixelSize(R.dimen.d)

    override fun getLayoutId(): Int = R.layout.D

    override fun inflateLayout() {
        super.inflateLayout()
        expressionView = findViewById(R.id.c1)
    }

    override fun bindContent() {
        // Loads into a square of expressionSize pixels on each side; a placeholder shows until the
        // image arrives.
        ZAImageLoader.getLoader()
            .load(PhotoUrlUtils.getCenterGravityCropUrl(mMessageEntity?.mExpressionEntity?.emojiUrl, expressionSize, expressionSize))
            .placeholderRes(R.drawable.C)
            .crossFade()
            .into(expressionView)
    }

    /**
     * Returning false lets the base row show the read or unread label.
     */
    override fun showsSendStatus(): Boolean = false

    /**
     * Reached through the resend button only when sendState is 2, and asks the listener to delete
     * the message.
     */
    override fun onContentClick() {
        mChatListener?.onMessageDelete(mMessageEntity)
    }
}
