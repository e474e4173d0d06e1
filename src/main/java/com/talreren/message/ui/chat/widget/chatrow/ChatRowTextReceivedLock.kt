/*
 * Shows a received text message together with a lock container. Clicking the container, wrapped by
 * throttleClick, records pay-page source 9, notifies the chat listener and sends a statistics
 * event carrying the chat partner's user id. Content binding matches the plain received text row:
 * width reset to wrap content, parent binding, then the text.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.talreren.business.constants.PayPageSource
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.throttleClick
import com.talreren.message.R

/**
 * 聊天详情
 * 锁定消息
 */
class ChatRowTextReceivedLock(context: Context) : BaseUserChatRowReceived(context) {
    private var contentTv: TextView? = null
    private var lockContainer: LinearLayoutCompat? = null

    override fun getLayoutId(): Int = R.layout.P

    override fun inflateLayout() {
        super.inflateLayout()
        contentTv = findViewById(R.id.f1)
        lockContainer = findViewById(R.id.m0)
        lockContainer?.throttleClick {
            // Assigned before notifyChatListener runs, so anything it triggers already sees the
            // new source value.
            PayPageSource.source = 9
            notifyChatListener()
            reportLockClick()
        }
    }

    fun reportLockClick() {
        // Uploaded asynchronously, so the click handler does not wait on it; a null partner id is
        // interpolated into the string as the text "null".
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_talkpage")
            .withAccessPoint(6)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(1)
            .withExtString1("${mChatUserInfoEntity?.getUserId()}")
            .uploadAsync()
    }

    override fun onPrepareBind() {
        contentTv?.run {
            // Same width reset as in the plain received row; reassigning the params through the
            // setter triggers a re-layout.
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
        contentTv?.text = mMessageEntity?.content
    }
}
