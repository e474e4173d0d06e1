/*
 * Shows a sent "like" message on top of the text row, with a guide tip in place of the bubble
 * text. The tip can appear only while sendState is 0. In that state the extra JSON decides:
 * hasIntroduction true restores the normal content, and anything else shows the tip. onViewsBound
 * builds the tip's text once: a plain string followed by a tinted, clickable part. That part
 * routes through ZARouter with a one-second debounce and then reports the click.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.talreren.business.router.ZARouter
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.JSONUtils
import com.talreren.common.utils.ext.dpToPx
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.getStringById
import com.talreren.common.utils.ext.setGone
import com.talreren.common.utils.ext.setVisible
import com.talreren.message.R

@SuppressLint("ViewConstructor")
class ChatRowLikeSend @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ChatRowTextSend(context, attrs, defStyle) {

    /**
     * Time in milliseconds of the last accepted tip tap. The starting value 0 lets the first tap
     * through.
     */
    private var lastClickTime = 0L

    override fun hideGuideTip() {
        // Every sendState other than 0 hides the tip and leaves the bubble as the parent row bound
        // it.
        if (mMessageEntity?.sendState == 0) {
            if (!TextUtils.isEmpty(mMessageEntity?.extra)) {
                // Only a value equal to true counts. Other results fall to the else branch and
                // show the tip.
                val hasIntroduction = JSONUtils.getBoolean(mMessageEntity!!.extra, "hasIntroduction")
                if (hasIntroduction == true) {
                    // Restores the bubble background, text and long-press handling that the tip
                    // branch removed.
                    resetBackground()
                    showContent()
                    bindLongClick()
                    mGuideTip?.setGone()
                } else {
                    // The bubble is emptied and given another background. Its long press is
                    // consumed, so the blank bubble offers no menu.
                    mContentTv?.setBackgroundResource(R.drawable.B)
                    mContentTv?.text = ""
                    mContentTv?.setOnLongClickListener { true }
                    mGuideTip?.setVisible()
                }
            } else {
                // An empty extra is handled the same way as hasIntroduction not being true.
                mContentTv?.setBackgroundResource(R.drawable.B)
                mContentTv?.text = ""
                mContentTv?.setOnLongClickListener { true }
                mGuideTip?.setVisible()
            }
        } else {
            mGuideTip?.setGone()
        }
    }

    override fun onViewsBound() {
        val spannableString = SpannableStringBuilder(getStringById(R.string.d))
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val now = System.currentTimeMillis()
                // Example: taps at 5000 and 5800 leave a gap of 800, which is not above 1000, so
                // the second is ignored. A tap at 6100 passes, because lastClickTime only moves on
                // accepted taps.
                if (now - lastClickTime > 1000) {
                    ZARouter.getInstance()
                        .setRouterType(4)
                        .navigate(context)
                    reportLikeClick()
                    lastClickTime = now
                }
            }

            override fun updateDrawState(ds: TextPaint) {// 重写此方法，去除下划线
                ds.isUnderlineText = false
            }
        }
        val builder =
            ForegroundColorSpan(getColorById(R.color.a))
        // start is the length of the first string, so both spans cover only the appended second
        // string.
        var start = spannableString.length
        spannableString.append(getStringById(R.string.e))
        val arr = arrayOf<Any>(clickableSpan, builder)
        arr.forEach {
            // INCLUSIVE_EXCLUSIVE makes text inserted at the start of the range take the span,
            // while text added at the end does not.
            spannableString.setSpan(it, start, spannableString.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        // A ClickableSpan receives no taps unless the TextView uses LinkMovementMethod.
        mGuideTip?.movementMethod = LinkMovementMethod.getInstance()
        mGuideTip?.text = spannableString
        val layoutParams = mGuideTip?.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // The tip's end margin is set to 54dp, converted to pixels. This applies only when the
            // params support margins.
            layoutParams.marginEnd = dpToPx(54)
            mGuideTip?.layoutParams = layoutParams
        }
    }

    /**
     * 是否显示发送状态
     */
    override fun showsSendStatus(): Boolean {
        return true
    }

    private fun reportLikeClick() {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_talkpage")
            .withAccessPoint(11)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtString1(mChatUserInfoEntity?.getUserId().toString())
            .uploadAsync()
    }

    companion object
}
