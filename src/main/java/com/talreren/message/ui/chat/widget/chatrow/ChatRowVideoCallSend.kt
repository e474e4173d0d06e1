/*
 * Renders an outgoing video-call record in the chat list. The message content may hold a display
 * text and a session id joined by "||", and there may also be a JSON extra; from these the row
 * derives a call status, which picks the status icon, and a label for the duration text.
 * buildDisplayText prefers a duration already in the text, then one from extra, then one held in
 * VideoCallDurationCache. When no duration is known, tryQueryMicDuration asks LiveApiService for
 * it, caches a positive result and rebinds, so the second pass reads the cached value.
 */
package com.talreren.message.ui.chat.widget.chatrow

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.talreren.message.R
import com.talreren.message.ui.videocall.LiveApiService
import org.json.JSONObject

class ChatRowVideoCallSend @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseChatRowSend(context, attrs, defStyleAttr) {

    private var statusIcon: ImageView? = null
    private var durationText: TextView? = null

    override fun showsSendStatus(): Boolean = true

    override fun inflateLayout() {
        super.inflateLayout()
        statusIcon = findViewById(R.id.messageVideoCallSendStatusIcon)
        durationText = findViewById(R.id.messageVideoCallSendDurationText)
    }

    override fun getLayoutId(): Int = R.layout.message_chat_row_video_call_send

    /**
     * Status and label are computed before the query starts, so a first bind can show the generic
     * label until the query callback caches a duration and rebinds.
     */
    override fun bindContent() {
        val extra = mMessageEntity?.extra
        val content = mMessageEntity?.content ?: ""
        val status = getCallStatus(content, extra)
        val displayText = buildDisplayText(content, extra, status)

        durationText?.text = displayText

        when (status) {
            "connected" -> statusIcon?.setImageResource(R.drawable.message_ic_video_call_connected)
            "not_connected" -> statusIcon?.setImageResource(R.drawable.message_ic_video_call_not_connected)
            "cancelled" -> statusIcon?.setImageResource(R.drawable.message_ic_video_call_cancelled)
            "rejected" -> statusIcon?.setImageResource(R.drawable.message_ic_video_call_rejected)
        }

        tryQueryMicDuration(extra)
    }

    companion object {

        // Content is "displayText||sessionId"; returns the part before the separator
        fun getDisplayText(content: String?): String {
            if (content.isNullOrEmpty()) return ""
            // Only the first "||" splits, so "a||b||c" gives "a" here and "b||c" from
            // getSessionId.
            val index = content.indexOf("||")
            return if (index >= 0) content.substring(0, index) else content
        }

        // Returns the part after the "||" separator, or an empty string when there is none
        fun getSessionId(content: String?): String {
            if (content.isNullOrEmpty()) return ""
            val index = content.indexOf("||")
            return if (index >= 0) content.substring(index + 2) else ""
        }

        /**
         * Checks run in order: a marker text in the display part wins, then any session id in
         * content counts as connected, then the "status" field of extra. Connected is the fallback
         * for a missing field, a blank extra or JSON that fails to parse. Example: "Video||s1"
         * with no marker is connected because of its session id, and extra is never read.
         */
        fun getCallStatus(content: String, extra: String?): String {
            val displayText = getDisplayText(content)

            if (displayText.contains("通话时长")) return "connected"
            if (displayText.contains("未接通")) return "not_connected"
            if (displayText.contains("已取消")) return "cancelled"
            if (displayText.contains("已拒绝")) return "rejected"

            if (getSessionId(content).isNotEmpty()) return "connected"

            if (!extra.isNullOrEmpty()) {
                return try {
                    JSONObject(extra).optString("status", "connected")
                } catch (_: Exception) {
                    "connected"
                }
            }
            return "connected"
        }

        fun buildDisplayText(content: String, extra: String?, status: String): String {
            val sessionId = getSessionId(content)
            val displayText = getDisplayText(content)

            // A session id in content means extra is never consulted. Text that already carries a
            // duration is kept; otherwise a cached duration is formatted, e.g. 125 seconds gives
            // minutes 2, seconds 5 and "02:05".
            if (sessionId.isNotEmpty()) {
                if (displayText.contains("通话时长")) {
                    return displayText
                }
                val cachedDuration = VideoCallDurationCache.getSessionDuration(sessionId)
                if (cachedDuration > 0) {
                    val minutes = cachedDuration / 60
                    val seconds = cachedDuration % 60
                    return "通话时长 %02d:%02d".format(minutes, seconds)
                }
                return "视频通话"
            }

            // Reached only without a session id in content: extra's own duration beats the cache,
            // and an extra with no sessionId, or one that fails to parse, falls through to the raw
            // display text.
            if (!extra.isNullOrEmpty()) {
                try {
                    val json = JSONObject(extra)
                    val extraSessionId = json.optString("sessionId", "")
                    val duration = json.optInt("duration", 0)
                    if (extraSessionId.isNotEmpty()) {
                        if (duration > 0) {
                            val minutes = duration / 60
                            val seconds = duration % 60
                            return "通话时长 %02d:%02d".format(minutes, seconds)
                        }
                        val cachedDuration = VideoCallDurationCache.getSessionDuration(extraSessionId)
                        if (cachedDuration > 0) {
                            val minutes = cachedDuration / 60
                            val seconds = cachedDuration % 60
                            return "通话时长 %02d:%02d".format(minutes, seconds)
                        }
                        return "视频通话"
                    }
                } catch (_: Exception) {
                }
            }
            return displayText
        }
    }

    /**
     * The session id comes from content first and from extra's sessionId otherwise; there is no
     * query without one or when the text already holds a duration.
     */
    private fun tryQueryMicDuration(extra: String?) {
        val messageEntity = mMessageEntity
        val content = messageEntity?.content ?: ""
        var sessionId = getSessionId(content)

        if (sessionId.isEmpty() && !extra.isNullOrEmpty()) {
            try {
                val json = JSONObject(extra)
                sessionId = json.optString("sessionId", "")
            } catch (_: Exception) {}
        }
        if (sessionId.isEmpty()) return

        val displayText = getDisplayText(content)
        if (displayText.contains("通话时长")) return

        val cachedDuration = VideoCallDurationCache.getSessionDuration(sessionId)
        if (cachedDuration > 0 || VideoCallDurationCache.isSessionInvalid(sessionId)) {
            return
        }

        if (messageEntity != null) {
            val receiverExternalUserId = messageEntity.receiverId.toString()

            // Marking before the request makes rebinds during the pending call stop at the
            // isSessionInvalid check above.
            VideoCallDurationCache.markSessionInvalid(sessionId)
            LiveApiService.queryMicDuration(
                receiverExternalUserId, sessionId
            ) { durationSeconds ->
                if (durationSeconds > 0) {
                    // The rebind is posted to the UI thread; that pass formats the cached value
                    // and returns early here because the cache now has it.
                    VideoCallDurationCache.putSessionDuration(sessionId, durationSeconds)
                    post { bindContent() }
                } else {
                    // A non-positive result clears the mark so a later bind can query again.
                    VideoCallDurationCache.removeInvalidSession(sessionId)
                }
            }
        }
    }
}
