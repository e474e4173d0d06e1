/*
 * Shows a locked, paid image from another user, with a scaled preview and lock text. A throttled
 * tap sets the pay-page source, notifies the chat listener and reports the click.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.talreren.business.constants.PayPageSource
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.throttleClick
import com.talreren.message.R
import com.talreren.message.ui.chat.widget.image.ChatImageContentLayout

/**
 * description: 通用 付费展示聊天列表锁图消息
 */
class ChatRowImageReceiveLock @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseUserChatRowReceived(context, attrs, defStyle) {

    private var imageLayout: ChatImageContentLayout? = null
    private var lockContentView: TextView? = null

    override fun getLayoutId(): Int = R.layout.F

    override fun inflateLayout() {
        super.inflateLayout()
        imageLayout = findViewById(R.id.b1)
        lockContentView = findViewById(R.id.n1)

        imageLayout?.throttleClick { _ ->
            PayPageSource.source = 9
            notifyChatListener()
            reportLockClick()
        }
    }

    override fun bindContent() {
        super.bindContent()
        // Uses the scaled loader instead of loadImage, with the same image entity.
        imageLayout?.loadScaledImage(mMessageEntity?.mChatImageContentEntity, null)
        lockContentView?.text = mMessageEntity?.mChatImageContentEntity?.lockContent
    }

    private fun reportLockClick() {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_talkpage")
            .withAccessPoint(6)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(2)
            .withExtString1(mChatUserInfoEntity?.getUserId().toString())
            .uploadAsync()
    }
}
