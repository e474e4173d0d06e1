/*
 * Renders a received help-message text row and turns each link description in the message into a
 * tappable span that opens either a web page or a numbered route, then reports a statistics event.
 * bindContent runs the base binding and then renderLinkText. renderLinkText reads the help entity
 * from mMessageEntity, wraps matching text in LinkClickableSpan objects, and installs
 * LinkMovementMethod so the spans receive taps. All spans in one row share lastClickTime, so a tap
 * on any link within the interval after a handled tap is ignored. Long presses on the text are
 * consumed and do nothing else.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talreren.business.router.ZARouter
import com.talreren.common.framework.router.RouterManager
import com.talreren.common.statistics.unified.UnifiedStatisticsReporter
import com.talreren.common.utils.ext.getColorById
import com.talreren.common.utils.ext.parseNumberOrDefault
import com.talreren.message.R
import com.talreren.message.ui.chat.entity.LinkEntity
import com.talreren.message.ui.chat.widget.copy.IItemLongClickStateChangeListener

class LittleHelpChatRowTextReceived @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseUserChatRowReceived(context, attrs, defStyle), IItemLongClickStateChangeListener {

    companion object {
        // Minimum interval between two handled link clicks
        private const val CLICK_INTERVAL_MS = 1000L
    }

    private var textView: TextView? = null
    private var lastClickTime: Long = 0

    override fun isClickDisabled(): Boolean {
        return true
    }

    override fun inflateLayout() {
        super.inflateLayout()
        textView = findViewById(R.id.tv_content)
        // Returning true consumes the long press, so no other long-click handling on the text
        // runs.
        textView?.setOnLongClickListener { consumeLongClick(it) }
    }

    private fun consumeLongClick(view: View) = true

    override fun getLayoutId() = R.layout.message_chat_row_text_received

    /**
     * Reassigning the params makes the TextView request a layout with the changed width.
     */
    override fun onPrepareBind() {
        textView?.layoutParams?.apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            textView?.layoutParams = this
        }
    }

    override fun bindContent() {
        super.bindContent()
        renderLinkText()
    }

    override fun onLongClickStateChanged(isLongClickStart: Boolean) {
        // No background feedback for text messages.
    }

    private fun renderLinkText() {
        // With no help entity, the method returns and the text view keeps whatever text it already
        // had.
        val item = mMessageEntity?.mLittleHelpEntity ?: return
        val spannableString = SpannableStringBuilder(item.content)
        item.linkList?.forEach { entity ->
            val linkDesc = entity.linkDesc
            // indexOf finds only the first occurrence, so a description that repeats is linked
            // once. Null content gives -1, and that link is skipped. Example: content "Tap here
            // now" and linkDesc "here" give start 4, and the span covers 4 to 8.
            val start = item.content?.indexOf(linkDesc) ?: -1
            if (start != -1) {
                val innerText = SpannableStringBuilder()
                val span = LinkClickableSpan(entity)
                // innerText is still empty here, so length is 0 and the span covers the whole
                // description.
                val length = innerText.length
                innerText.append(linkDesc)
                innerText.setSpan(span, length, innerText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // The replacement has the same length as the text it replaces, so offsets found in
                // item.content stay valid for later links.
                spannableString.replace(start, start + linkDesc.length, innerText)
            }
        }
        textView?.apply {
            // A zero highlight color hides the selection tint that LinkMovementMethod draws behind
            // a tapped span.
            highlightColor = 0
            // Without this movement method, ClickableSpan.onClick is not called on taps.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableString)
        }
    }

    /**
     * Web-link clicks pass only the address, and route clicks pass only the route type.
     */
    private fun reportStatistics(lettersType: Int?, linkAddress: String?) {
        UnifiedStatisticsReporter.obtain()
            .withResourceKey("near_mail_talkpage")
            .withAccessPoint(17)
            .withReportTypeTwo()
            .withExtInt1(0)
            .withExtInt2(lettersType)
            .withExtString1(mChatUserInfoEntity?.getUserId().toString())
            .withExtString2(linkAddress)
            .uploadAsync()
    }

    /**
     * 自定义的ClickableSpan类，用于处理链接的点击事件
     */
    private inner class LinkClickableSpan(var linkEntity: LinkEntity) : ClickableSpan() {
        override fun onClick(widget: View) {
            // lastClickTime starts at 0, so the first tap passes. Example: a tap handled at 5000
            // ms makes a tap at 5600 ms ignored, while one at 6000 ms passes because the
            // difference reaches 1000.
            if (System.currentTimeMillis() - lastClickTime >= CLICK_INTERVAL_MS) {
                if (linkEntity.isLinkTypeOne) {
                    // 如果是链接类型1，跳转到h5页面
                    val h5Url = linkEntity.linkAddr
                    RouterManager.buildPostcard("/module_common/web/BaseHtmlActivity")
                        .withString("URL", h5Url)
                        .navigation()
                    reportStatistics(null, h5Url)
                } else if (linkEntity.isLinkTypeZero) {
                    // 如果是链接类型0，按路由类型跳转
                    val routerType = linkEntity.linkAddr.parseNumberOrDefault(0).toInt()
                    ZARouter.getInstance().setRouterType(routerType)
                        .setExtraParams(linkEntity.linkParam)
                        .navigate(context)
                    reportStatistics(routerType, null)
                }
                // This runs even when the link is of neither type, so such a tap also starts a new
                // interval.
                lastClickTime = System.currentTimeMillis()
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Super applies the link color and underline; only the color is replaced, so the
            // underline stays.
            ds.color = getColorById(R.color.common_translucent_black_66)
        }
    }
}
