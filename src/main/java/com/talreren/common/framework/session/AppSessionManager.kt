/*
 * Holds one process-wide session id, a random UUID. It is created on the first read, or replaced
 * on demand, and each new id is logged.
 */
package com.talreren.common.framework.session

import com.talreren.lib.datasystem.DataSystem
import java.util.UUID

/**
 * AppSession管理类
 */
object AppSessionManager {
    private var sessionId: String? = null

    @JvmStatic
    @get:Synchronized
    val appSessionId: String?
        get() {
            // The getter is synchronized, so concurrent first reads generate a single id rather
            // than racing to create several.
            if (sessionId == null) {
                DataSystem.newNamedCodeBuilder("framework")
                    .log("getAppSessionID()导致生成AppSessionID")
                generateAppSessionId()
            }
            return sessionId
        }

    /**
     * 用于强制生成AppSessionID
     */
    @JvmStatic
    @Synchronized
    fun generateAppSessionId() {
        sessionId = UUID.randomUUID().toString()
        DataSystem.newNamedCodeBuilder("framework")
            .log("生成AppSessionID：$sessionId")
    }
}
