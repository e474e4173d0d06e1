/*
 * Keeps in-memory durations keyed by session id and by external user id, with -1 in the session
 * map marking an invalid session. The put methods ignore empty ids and non-positive durations, so
 * the marker can only come from markSessionInvalid.
 */
package com.talreren.message.ui.chat.widget.chatrow

/**
 * 视频通话时长缓存与无效会话标记
 */
internal object VideoCallDurationCache {
    /**无效会话的标记值*/
    private const val INVALID_SESSION_DURATION = -1

    private val sessionDurations = mutableMapOf<String, Int>()
    private val userDurations = mutableMapOf<String, Long>()

    /**
     * An unknown session gives 0, while a session marked invalid gives -1, so isSessionInvalid is
     * needed to tell the two apart.
     */
    fun getSessionDuration(sessionId: String): Int = sessionDurations[sessionId] ?: 0

    /**
     * -1 means no duration is stored for that user.
     */
    fun getUserDuration(externalUserId: String): Long = userDurations[externalUserId] ?: -1

    fun isSessionInvalid(sessionId: String): Boolean =
        sessionDurations[sessionId] == INVALID_SESSION_DURATION

    fun markSessionInvalid(sessionId: String) {
        if (sessionId.isNotEmpty()) {
            sessionDurations[sessionId] = INVALID_SESSION_DURATION
        }
    }

    fun putSessionDuration(sessionId: String, adjustedDuration: Int) {
        // A positive duration overwrites an earlier invalid marker.
        if (sessionId.isNotEmpty() && adjustedDuration > 0) {
            sessionDurations[sessionId] = adjustedDuration
        }
    }

    fun putUserDuration(externalUserId: String, adjustedDuration: Long) {
        if (externalUserId.isNotEmpty() && adjustedDuration > 0L) {
            userDurations[externalUserId] = adjustedDuration
        }
    }

    fun removeInvalidSession(sessionId: String) {
        val cached = sessionDurations[sessionId]
        // Only the marker is removed; a stored duration such as 45 stays in the map.
        if (cached != null && cached == INVALID_SESSION_DURATION) {
            sessionDurations.remove(sessionId)
        }
    }
}
