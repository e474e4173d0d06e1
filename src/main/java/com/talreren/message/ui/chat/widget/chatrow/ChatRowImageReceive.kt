/*
 * Shows an image received from another user. A throttled tap opens a full-screen preview with a
 * shared-element transition and reports an analytics event, while long presses are consumed.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import com.talreren.base.util.ViewsUtil
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.message.R
import com.talreren.message.ui.chat.album.AlbumImagePreviewActivity
import com.talreren.message.ui.chat.widget.image.ChatImageContentLayout

/**
 * description: 用户间相互发送的图片 接收消息
 */
class ChatRowImageReceive @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : BaseUserChatRowReceived(context, attrs, defStyle) {

    private var imageLayout: ChatImageContentLayout? = null

    override fun getLayoutId(): Int = R.layout.E

    override fun inflateLayout() {
        super.inflateLayout()
        imageLayout = findViewById(R.id.a1)
        // Returning true consumes the long press, so the throttled click does not also fire.
        imageLayout?.setOnLongClickListener { true }
        ViewsUtil.setOnThrottledClickListener(imageLayout) {
            openImagePreview(it)
        }
    }

    override fun bindContent() {
        super.bindContent()
        imageLayout?.loadImage(mMessageEntity?.mChatImageContentEntity, null)
    }

    private fun openImagePreview(v: View) {
        // Does nothing when the message has no image entity or the context is not an Activity.
        mMessageEntity?.mChatImageContentEntity?.let { imageEntity ->
            val activity = context as? Activity ?: return
            val intent = Intent(activity, AlbumImagePreviewActivity::class.java).apply {
                putExtra("content", imageEntity.url)
                putExtra("type", 1)
                putExtra("width", imageEntity.width)
                putExtra("height", imageEntity.height)
                putExtra("use_transition", true)
                putExtra("user_id", mChatUserInfoEntity?.getUserId())
            }

            // The transition name is built from the image URL, so "a.jpg" becomes
            // "shareImagea.jpg".
            val transitionName = "shareImage${imageEntity.url}"
            val options = ActivityOptions.makeSceneTransitionAnimation(activity, imageLayout, transitionName).toBundle()
            activity.startActivity(intent, options)

            // The report is sent after the preview activity is started.
            reportImageClick(imageEntity.url)
        }
    }

    private fun reportImageClick(imageUrl: String) {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_talkpage")
            .withAccessPoint(7)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtString1(mChatUserInfoEntity?.getUserId().toString())
            .withExtString2(imageUrl)
            .uploadAsync()
    }
}
