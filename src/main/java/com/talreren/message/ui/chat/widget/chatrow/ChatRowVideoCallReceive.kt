/*
 * Shows a received video-call record: status and display text come from ChatRowVideoCallSend
 * helpers, and the state picks one of four icons. After binding, the row may ask LiveApiService
 * for the call duration. A hit is stored in VideoCallDurationCache and the row rebinds, while the
 * same cache's invalid-session marks serve as an in-flight marker so one session is not queried
 * twice at once.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.talreren.business.account.AccountManager
import com.talreren.message.R
import com.talreren.message.ui.videocall.LiveApiService
import org.json.JSONObject

class ChatRowVideoCallReceive @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseUserChatRowReceived(context, attrs, defStyleAttr) {

    private var statusIcon: ImageView? = null
    private var durationTv: TextView? = null

    override fun getLayoutId(): Int = R.layout.R

    override fun inflateLayout() {
        super.inflateLayout()
        statusIcon = findViewById(R.id.d0)
        durationTv = findViewById(R.id.D1)
    }

    override fun bindContent() {
        super.bindContent()
        val extra = mMessageEntity?.extra
        val content = mMessageEntity?.content ?: ""
        val state = ChatRowVideoCallSend.getCallStatus(content, extra)
        val text = ChatRowVideoCallSend.buildDisplayText(content, extra, state)
        durationTv?.text = text
        // A state other than the four listed leaves the icon unchanged.
        when (state) {
            "not_connected" -> {
                statusIcon?.setImageResource(R.drawable.j)
            }
            "rejected" -> {
                statusIcon?.setImageResource(R.drawable.k)
            }
            "connected" -> {
                statusIcon?.setImageResource(R.drawable.i)
            }
            "cancelled" -> {
                statusIcon?.setImageResource(R.drawable.h)
            }
        }
        // 接收方：从上麦时长接口查询通话时长
        tryQueryMicDuration(extra)
    }

    /**
     * 尝试从上麦时长接口查询通话时长
     * 优先从 content 中解析 sessionId
     * 降级：从 extra JSON 的 sessionId 字段解析
     * 并带内存缓存与查询中标记，避免重复请求
     */
    private fun tryQueryMicDuration(extra: String?) {
        val content = mMessageEntity?.content ?: ""
        // 优先从 content 解析 sessionId
        var sessionId = ChatRowVideoCallSend.getSessionId(content)
        // 降级：从 extra JSON 的 sessionId 字段解析
        if (sessionId.isEmpty() && !extra.isNullOrEmpty()) {
            try {
                sessionId = JSONObject(extra).optString("sessionId", "")
            } catch (e: Exception) {
                // 解析失败时保持空 sessionId
            }
        }
        if (sessionId.isEmpty()) {
            return
        }

        // content 中已有通话时长则不查询
        val contentText = ChatRowVideoCallSend.getDisplayText(content)
        if (contentText.contains("通话时长")) {
            return
        }

        // 缓存命中或正在查询中时不再请求
        val cachedDuration = VideoCallDurationCache.getSessionDuration(sessionId)
        // Also ends the rebind cycle: after a successful query bindContent runs again, reaches
        // this check with a cached duration above 0 and returns.
        if (cachedDuration > 0 || VideoCallDurationCache.isSessionInvalid(sessionId)) {
            return
        }
        // Marked before the request starts, so a rebind while it is still pending returns at the
        // check above.
        VideoCallDurationCache.markSessionInvalid(sessionId)

        val externalUserId = "${AccountManager.getInstance().getUserId()}"
        LiveApiService.queryMicDuration(externalUserId, sessionId) { duration ->
            if (duration > 0) {
                VideoCallDurationCache.putSessionDuration(sessionId, duration)
                // post queues bindContent on the view's UI thread rather than running it inside
                // the callback.
                post { bindContent() }
            } else {
                // 未查到时长时移除查询中标记，允许后续重试
                VideoCallDurationCache.removeInvalidSession(sessionId)
            }
        }
    }
}
