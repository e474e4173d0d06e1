/*
 * Shows a VIP guide line with two tappable phrases, built once at construction into a
 * SpannableStringBuilder and set on the bound text view. Both phrases use VipClickableSpan, and
 * the two share one lastClickTime. A tap on either phrase within 1000 ms of the last accepted tap
 * is dropped. Otherwise the listener from setOnVipClickListener gets true for the first phrase and
 * false for the second.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.text.inSpans
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.getStringById
import com.talreren.message.R
import com.talreren.message.databinding.MessageChatRowVipGuideBinding
import com.talreren.message.ui.chat.entity.ChatUserInfoEntity

class ChatRowVipGuide @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: MessageChatRowVipGuideBinding =
        MessageChatRowVipGuideBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    /**
     * Shared by both spans; it starts at 0, so the first tap always passes the 1000 ms check.
     */
    private var lastClickTime = 0L

    private var onVipClickListener: ((Boolean) -> Unit)? = null

    init {
        buildGuideText()
    }

    /**
     * type 1 maps to true for the listener, any other value to false.
     */
    private inner class VipClickableSpan(private var type: Int) : ClickableSpan() {
        override fun onClick(widget: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime > 1000) {
                notifyVipClick(type == 1)
                lastClickTime = currentTime
            }
        }

        /**
         * Not calling super drops ClickableSpan's default link colour and underline, leaving the
         * colour to the ForegroundColorSpan.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }
    }

    fun notifyVipClick(isOpenVip: Boolean) {
        onVipClickListener?.invoke(isOpenVip)
    }

    private fun buildGuideText() {
        val builder = SpannableStringBuilder()
        builder.inSpans(
            VipClickableSpan(1),
            ForegroundColorSpan(R.color.message_vip_guide_highlight.getColorById())
        ) {
            append(R.string.message_vip_guide_open_vip.getStringById())
        }.append(" 或 ")
            .inSpans(
                VipClickableSpan(0),
                ForegroundColorSpan(R.color.message_vip_guide_highlight.getColorById())
            ) {
                append(R.string.message_vip_guide_other_option.getStringById())
            }
            .append(R.string.message_vip_guide_suffix.getStringById())
        // LinkMovementMethod routes taps on the text to the ClickableSpan objects; without it
        // onClick never fires.
        binding.vipGuideText.movementMethod = LinkMovementMethod.getInstance()
        binding.vipGuideText.text = builder
    }

    fun setOnVipClickListener(entity: ChatUserInfoEntity?, listener: ((Boolean) -> Unit)?) {
        onVipClickListener = listener
    }

}
