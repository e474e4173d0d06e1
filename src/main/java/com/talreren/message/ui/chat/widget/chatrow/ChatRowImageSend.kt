/*
 * Shows an image message the user sent. Binding hands the image layout the message's image entity,
 * plus a local file when mailImageUrl names a file that exists. A throttled tap opens
 * AlbumImagePreviewActivity with a shared-element transition and then reports the click. A content
 * click asks the chat listener to resend. inflateLayout must run before bindContent, because
 * imageLayout is only assigned there.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import com.talreren.base.util.StringUtils
import com.talreren.base.util.ViewsUtil
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.message.R
import com.talreren.message.ui.chat.album.AlbumImagePreviewActivity
import com.talreren.message.ui.chat.widget.image.ChatImageContentLayout
import java.io.File

class ChatRowImageSend @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseChatRowSend(context, attrs, defStyle) {
    private var imageLayout: ChatImageContentLayout? = null

    override fun inflateLayout() {
        super.inflateLayout()
        imageLayout = findViewById(R.id.d1)
        // Returning true consumes every long press on the image, so no long-press handling runs
        // for it.
        imageLayout?.setOnLongClickListener { true }
        ViewsUtil.setOnThrottledClickListener(imageLayout) {
            // Without an image entity there is no width or height to pass to the preview, so the
            // tap does nothing.
            if (mMessageEntity?.mChatImageContentEntity == null) {
                return@setOnThrottledClickListener
            }
            // A non-empty mailImageUrl wins. For example, if mailImageUrl is "" the entity's url
            // is used instead.
            val url =
                if (!TextUtils.isEmpty(
                        mMessageEntity?.mailImageUrl
                    )
                ) mMessageEntity?.mailImageUrl else mMessageEntity?.mChatImageContentEntity?.url
            if (!TextUtils.isEmpty(url)) {
                // When the context is not an Activity, the preview is not opened.
                val context = context as? Activity ?: return@setOnThrottledClickListener
                val intent =
                    Intent(context, AlbumImagePreviewActivity::class.java)
                        .apply {
                            putExtra("content", url)
                            putExtra("type", 1)
                            // These non-null assertions lean on the entity check at the top of the
                            // handler.
                            putExtra("width", mMessageEntity!!.mChatImageContentEntity.width)
                            putExtra("height", mMessageEntity!!.mChatImageContentEntity.height)
                            putExtra("use_transition", true)
                            putExtra("user_id", mChatUserInfoEntity?.getUserId())
                        }
                // The transition name ends with the url, so each image gets its own shared-element
                // name.
                val bundle = ActivityOptions.makeSceneTransitionAnimation(
                    context, imageLayout, "shareImage$url"
                ).toBundle()
                context?.startActivity(intent, bundle)
                // The report reverses the preview's order: it takes the entity url first and falls
                // back to mailImageUrl.
                reportImageClick(mMessageEntity?.mChatImageContentEntity?.url ?: mMessageEntity?.mailImageUrl)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.G
    }

    override fun bindContent() {
        // mailImageUrl is read as a local path here. A blank value gives no file.
        val file =
            if (StringUtils.isBlank(mMessageEntity?.mailImageUrl)) null else File(mMessageEntity?.mailImageUrl!!)
        // A file that does not exist is replaced by null, so the layout then has only the image
        // entity to load from.
        imageLayout?.loadImage(
            mMessageEntity?.mChatImageContentEntity,
            if (file?.exists() == true) file else null
        )
    }

    override fun onContentClick() {
        // On a sent image row, a content click means resend this message.
        mChatListener?.onMessageResend(mMessageEntity)
    }


    /**
     * 是否显示发送状态
     */
    override fun showsSendStatus(): Boolean {
        return false
    }

    /**
     * 点击发信-图片-图片 上报
     */
    private fun reportImageClick(imageUrl: String?) {
        // Reports the tap on key "near_mail_talkpage", access point 7, with the peer's user id and
        // the image url.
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
